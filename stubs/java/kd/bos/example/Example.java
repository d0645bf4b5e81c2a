/*
 * Stand-in for the host platform that loads the plug-ins: creates the plug-in class of the named job,
 * calls it as the host would with the JSON input, and prints what comes back as JSON.
 * Usage: Example <job> [json]
 */
package kd.bos.example;

import java.util.HashSet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import kd.wtc.wtp.mservice.PersonAttFileServiceImpl;
import kd.wtc.wtp.mservice.WtpHiesVersionService;
import kd.wtc.wtp.mservice.api.IPersonAttFileService;
import kd.wtc.wtp.mservice.mockfile.AttFileApi;
import kd.wtc.wtp.mservice.mockfile.AttFileServiceParam;
import kd.wtc.wtp.mservice.mockfile.MakeAttFileToolsApi;
import kd.wtc.wtp.mservice.upgrade.QTQualificationUpgrade;
import kd.wtc.wtp.mservice.upgrade.QtAccountStepDataUpgrade;
import kd.wtc.wtp.mservice.upgrade.QtAccountStepOrgBdDataUpgradeService;
import kd.wtc.wtp.mservice.upgrade.SelfServiceRuleUpgradeTaskActive;

public class Example {

    public static void main(String[] args) {
        System.out.println(JSON.toJSONString(run(args[0], args.length > 1 ? args[1] : "{}")));
    }

    public static Object run(String job, String json) {
        JSONObject input = JSON.parseObject(json);
        IPersonAttFileService personAttFileService = new PersonAttFileServiceImpl();
        switch (job) {
            case "modifyPersonNumber":
                return personAttFileService.modifyPersonNumber(input);
            case "modifyCompanyBoId":
                JSONArray orgBoIds = input.getJSONArray("orgBoIdSet");
                return personAttFileService.modifyCompanyBoId(orgBoIds == null ? null : new HashSet<>(orgBoIds.toJavaList(Long.class)),
                        input.getLong("companyId"), input.getDate("effectDate"));
            case "getVersion":
                return new WtpHiesVersionService().getVersion();
            case "attFileApi":
                return new AttFileApi().doCustomService(input.toJavaObject(AttFileServiceParam.class));
            case "makeAttFile":
                return new MakeAttFileToolsApi().doCustomService(input);
            case "qtQualificationUpgrade":
                return new QTQualificationUpgrade().afterExecuteSqlWithResult("", "", "wtc", "");
            case "qtAccountStepUpgrade":
                return new QtAccountStepOrgBdDataUpgradeService().afterExecuteSqlWithResult("", "", "wtc", "");
            case "qtAccountStepTask":
                return new QtAccountStepDataUpgrade().execute();
            case "selfServiceRuleUpgrade":
                return new SelfServiceRuleUpgradeTaskActive().afterExecuteSqlWithResult("", "", "wtc", "");
            default:
                throw new IllegalArgumentException("unknown job " + job);
        }
    }
}
