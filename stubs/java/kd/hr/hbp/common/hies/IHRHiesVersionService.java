/* Stand-in for the host platform's standard-version check service. */
package kd.hr.hbp.common.hies;

import kd.hr.hbp.common.model.hies.HRHiesVersionResp;

public interface IHRHiesVersionService {
    HRHiesVersionResp getVersion();
}
