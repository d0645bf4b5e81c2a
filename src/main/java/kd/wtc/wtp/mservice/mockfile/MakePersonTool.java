/*
 * Makes attendance persons for generated test data, each with a number and name that no other
 * person in the database holds.
 */
package kd.wtc.wtp.mservice.mockfile;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.id.ID;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class MakePersonTool {

    /**
     * The persons need nothing from the params; the tool takes them as MakeAttFileTool does.
     */
    public MakePersonTool(Map<String, Object> params) {
    }

    /**
     * Saves count new wtp_attendperson rows and returns them with their ids.
     */
    public DynamicObject[] makePersonOp(int count) {
        HRBaseServiceHelper personHelper = new HRBaseServiceHelper("wtp_attendperson");
        DynamicObject[] persons = new DynamicObject[count];
        for (int i = 0; i < count; i++) {
            long id = ID.genLongId();
            DynamicObject person = personHelper.generateEmptyDynamicObject();
            person.set("id", id);
            person.set("number", "MOCK" + id);
            person.set("name", "mock" + id);
            persons[i] = person;
        }
        personHelper.save(persons);
        return persons;
    }
}
