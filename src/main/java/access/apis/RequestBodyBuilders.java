/*
 * Builds an OkHttp request body from a part in two steps: parameterToString first turns the part's
 * body into a string, then the RequestBody companion's create wraps that string with the given
 * media type.
 */
package access.apis;

import access.infrastructure.PartConfig;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class RequestBodyBuilders {

    public static RequestBody createRequestBody(PartConfig partConfig, AgentApi agentApi, RequestBody.Companion companion, MediaType mediaType) {
        String parameterAsString = agentApi.parameterToString(partConfig.getBody());
        return companion.create(parameterAsString, mediaType);
    }

}
