/*
 * Reports the standard-version check as present exactly when at least one wtp_attfilebase record
 * exists, logging the call and its result.
 */
package kd.wtc.wtp.mservice;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.hies.IHRHiesVersionService;
import kd.hr.hbp.common.model.hies.HRHiesVersionResp;

/**
 *
 * 注册标准版本检测服务
 *
 */
public class WtpHiesVersionService implements IHRHiesVersionService {

    private static final Log LOG = LogFactory.getLog(WtpHiesVersionService.class);

    @Override
    public HRHiesVersionResp getVersion() {
        LOG.info("WtpHiesVersionService.invoke");
        boolean exists = isExists("wtp_attfilebase");
        LOG.info("WtpHiesVersionService.invoke.result:{}" , exists);
        return exists?new HRHiesVersionResp(true):new HRHiesVersionResp(false);
    }

    private boolean isExists(String entityName){
        HRBaseServiceHelper helper = new HRBaseServiceHelper(entityName);
        // An empty filter array makes this true when the entity has any row at all.
        return helper.isExists(new QFilter[0]);
    }

}
