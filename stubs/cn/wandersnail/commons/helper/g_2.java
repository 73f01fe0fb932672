package cn.wandersnail.commons.helper;

import java.util.List;

/** Stand-in for the wandersnail commons permission-request types (g_2). */
public final class g_2 {
    private g_2() {
    }

    /** Result of a permission request: the permissions that were refused (empty when all were granted). */
    public interface a_2 {
        void a(List<String> refusedPermissions);
    }
}
