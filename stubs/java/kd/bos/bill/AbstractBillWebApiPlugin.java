/* Stand-in for the host platform's web API plug-in base. */
package kd.bos.bill;

import java.util.Map;

import kd.bos.entity.api.ApiResult;

public abstract class AbstractBillWebApiPlugin {
    public abstract ApiResult doCustomService(Map<String, Object> params);
}
