/* Stand-in for the host platform's cache access: one cache for the process. */
package kd.wtc.wtbs.common.util;

import kd.bos.cache.DistributeSessionlessCache;

public class WTCCacheUtils {
    private static final DistributeSessionlessCache CACHE = new DistributeSessionlessCache();

    public static DistributeSessionlessCache getCache() {
        return CACHE;
    }

    public static String getKey(String appId, String entity) {
        return appId + "_" + entity;
    }
}
