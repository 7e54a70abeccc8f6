/*
 * Exercises the test endpoints, the global exception handling and the generated API documentation
 * through MockMvc. Errors still come back with HTTP 200, which post() requires, but carry status
 * 503 with the exception's simple class name and message and a null trace.
 */
package uml.tech.bigdata.springcloudservicecommand.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import uml.tech.bigdata.springcloudservicecommand.CommandTestSupport;

/**
 * 测试接口、全局异常处理与接口文档
 */
class TestControllerTest extends CommandTestSupport {

    private final ObjectMapper objectMapper = new ObjectMapper();

    @Test
    void postAndGet() throws Exception {
        // A JSON body is sent directly because post() only sends form fields; no HTTP status is
        // asserted, only Result status 0.
        String body = mockMvc.perform(MockMvcRequestBuilders.post("/test/post").contentType(MediaType.APPLICATION_JSON).content("{\"token\":\"t1\"}"))
                .andReturn().getResponse().getContentAsString();
        assertThat(objectMapper.readTree(body).get("status").asInt()).isZero();
        assertThat(objectMapper.readTree(post("/test/get", "id", "42")).get("data").asText()).isEqualTo("42");
    }

    @Test
    void errorsAnswer200WithStatus503() throws Exception {
        JsonNode error = objectMapper.readTree(post("/test/error"));
        assertThat(error.get("status").asInt()).isEqualTo(503);
        assertThat(error.get("message").asText()).isEqualTo("ArithmeticException: / by zero");
        assertThat(error.get("trace").isNull()).isTrue();

        // A missing required id parameter is also turned into a 503 Result, and its message names
        // 'id'.
        JsonNode missing = objectMapper.readTree(post("/test/get"));
        assertThat(missing.get("status").asInt()).isEqualTo(503);
        assertThat(missing.get("message").asText()).contains("'id'");
    }

    @Test
    void apiDocsListCommandHandlers() throws Exception {
        // The Swagger 2 document at /v2/api-docs lists every mapped path under paths.
        JsonNode paths = objectMapper.readTree(mockMvc.perform(get("/v2/api-docs")).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8)).get("paths");
        List<String> commands = new ArrayList<>();
        paths.fieldNames().forEachRemaining(p -> {
            if (p.startsWith("/{environment}/")) {
                commands.add(p);
            }
        });
        // Every command handler is mapped under /{environment}/ and there are exactly 33 of them,
        // so adding or removing one changes this count.
        assertThat(commands).hasSize(33).contains("/{environment}/setParams", "/{environment}/terminalControl", "/{environment}/yxUnLock");
        // The operation summary for yxUnLock comes from its API annotation text.
        assertThat(paths.get("/{environment}/yxUnLock").get("post").get("summary").asText()).isEqualTo("远程解锁功能");
    }
}
