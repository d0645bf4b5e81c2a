/* Stand-in for the host platform's answer to the standard-version check. */
package kd.hr.hbp.common.model.hies;

public class HRHiesVersionResp {
    private final boolean standardVersion;

    public HRHiesVersionResp(boolean standardVersion) {
        this.standardVersion = standardVersion;
    }

    public boolean isStandardVersion() {
        return standardVersion;
    }
}
