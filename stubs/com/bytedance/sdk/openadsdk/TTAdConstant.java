// Stand-in for the Pangle ad SDK's constants (TTAdConstant), as the app names them.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
