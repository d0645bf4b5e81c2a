/*
 * Web API plugin that generates test persons and attendance files in parallel. One MakeAttFileTool
 * first checks the parameters and resolves the ids they name. Then batchCount tasks, at most 20,
 * run on a fixed pool of 30 threads. Each task makes batchLimit persons and attendance files with
 * its own tools while sharing the resolved id map. The results of all tasks are collected into one
 * success response.
 */
package kd.wtc.wtp.mservice.mockfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import kd.bos.bill.AbstractBillWebApiPlugin;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.api.ApiResult;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.threads.ThreadPool;
import kd.bos.threads.ThreadPools;

public class MakeAttFileToolsApi extends AbstractBillWebApiPlugin {
    /**
     * Created once per class load; the timestamp in the name keeps the pool name unique.
     */
    private static final ThreadPool THREAD_POOL = ThreadPools.newFixedThreadPool("wtc." + "makAttFile" + System.currentTimeMillis(), 30);
    private static final Log LOG = LogFactory.getLog(MakeAttFileToolsApi.class);

    @Override
    public ApiResult doCustomService(Map<String, Object> params) {

        //检查参数，然后开启多个线程（最多20个）进行数据的初始化
        MakeAttFileTool makeAttFileTool = new MakeAttFileTool(params);
        List<String> errorList = makeAttFileTool.checkParams();
        List<OperationResult> operationResults = new ArrayList<>();
        // Fails before any thread starts when checkParams reports keys that resolved to no id.
        if (!errorList.isEmpty()) {
            return ApiResult.fail("these key not found id from db," + errorList);
        }

        int threadNum = castNumber(params.get("batchCount"));
        // A missing or unparsable batchCount becomes 1 through castNumber, while 0, negative
        // values and values of 20 or more all become 20.
        if (threadNum <= 0 || threadNum >= 20) {
            threadNum = 20;
        }

        List<Future<OperationResult>> futureList = new ArrayList<>(16);
        for (int i = 0; i < threadNum; i++) {
            futureList.add(THREAD_POOL.submit(() -> doSingleThread(params, makeAttFileTool.getIdMap())));
        }

        // Waits for every task in order; a task that throws is only logged, and its result is left
        // out of the response.
        for (Future<OperationResult> future : futureList) {
            try {
                operationResults.add(future.get());
            } catch (Exception e) {
                LOG.warn("get result error", e);
            }
        }

        return ApiResult.success(operationResults);
    }


    /**
     * Each task builds its own tools from the same params and reuses the id map resolved by the
     * caller's check instead of resolving it again.
     */
    private OperationResult doSingleThread(Map<String, Object> params, Map<String, DynamicObject> idMap) {

        MakeAttFileTool makeAttFileTool = new MakeAttFileTool(params);
        makeAttFileTool.setIdMap(idMap);
        MakePersonTool makePersonTool = new MakePersonTool(params);
        DynamicObject[] persons = makePersonTool.makePersonOp(castNumber(params.get("batchLimit")));


        return makeAttFileTool.geneAttFile(persons);
    }


    /**
     * Parses through String.valueOf, so both numbers and numeric strings work; null or non-numeric
     * input returns 1.
     */
    private int castNumber(Object number) {
        try {
            return Integer.parseInt(String.valueOf(number));
        } catch (Exception exp) {
            return 1;
        }
    }
}
