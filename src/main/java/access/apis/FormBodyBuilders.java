/*
 * Adds one field to an OkHttp form builder; the field's value is the part's body turned into text
 * by the AgentApi's parameterToString.
 */
package access.apis;

import access.infrastructure.PartConfig;

import okhttp3.FormBody;

public abstract class FormBodyBuilders {

    public static void addFormBodyField(PartConfig partConfig, AgentApi agentApi, FormBody.Builder formBuilder, String fieldName) {
        formBuilder.add(fieldName, agentApi.parameterToString(partConfig.getBody()));
    }

}
