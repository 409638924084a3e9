// Stand-in for the Pangle ad SDK's download listener (TTAppDownloadListener), as the app implements it. The
// stand-in's blank ads download nothing, so none of its callbacks is ever made.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
}
