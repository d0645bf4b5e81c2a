/* Stand-in for the host platform's attendance-file service. */
package kd.wtc.wtbs.business.web;

import kd.bos.orm.query.QFilter;
import kd.wtc.wtbs.common.enums.file.AttStatusEnum;

public class WTCAttFileService {
    /**
     * TRUE matches files in normal attendance, FALSE the stopped ones.
     */
    public static QFilter getAttFileStatusQFilter(Boolean normal) {
        return new QFilter("attstatus", "=", (normal ? AttStatusEnum.ATT_NORMAL : AttStatusEnum.ATT_STOP).getCode());
    }
}
