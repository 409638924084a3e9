// Stand-in for XXPermissions' callback (g.c.a.d_2), as the app implements it: a(granted, all) for what was
// granted, b(denied, never) for what was refused.
package g.c.a;

import java.util.List;

public interface d_2 {
    void a(List<String> permissions, boolean all);

    void b(List<String> permissions, boolean never);
}
