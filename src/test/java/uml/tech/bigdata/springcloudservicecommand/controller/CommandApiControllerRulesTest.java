/*
 * Checks the controller's input rules: how the environment path segment picks a CmdEnvironment,
 * and the exact refusal text each endpoint returns for missing, out-of-range or oversized
 * parameters. Where a boundary value is accepted, the test also reads the single Kafka record to
 * confirm what was sent.
 */
package uml.tech.bigdata.springcloudservicecommand.controller;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import uml.tech.bigdata.springcloudservicecommand.CommandTestSupport;
import uml.tech.bigdata.springcloudservicecommand.pojo.params.base.TerminalControlEnum;

/**
 * 控制器的规则：环境路径的映射与各接口自己的拒绝
 */
class CommandApiControllerRulesTest extends CommandTestSupport {

    @Autowired
    CommandApiController controller;

    @Test
    void environmentPathToTopic() {
        // Any unrecognised segment, shown here by other, falls back to DS_REQUEST, the same topic
        // gb maps to.
        String[][] cases = {{"farm", "DS_REQUEST_NJ"}, {"farm_gb4", "DS_REQUEST_NJ_GB4"}, {"farm_gb6", "DS_REQUEST_NJ_GB6"},
                {"farm_lsd", "DS_REQUEST_LSD"}, {"fb", "DS_REQUEST_FB"}, {"fb4", "DS_REQUEST_FB4"}, {"gb", "DS_REQUEST"}, {"other", "DS_REQUEST"}};
        for (String[] c : cases) {
            assertThat(controller.getEnvironment(c[0]).getName()).as(c[0]).isEqualTo(c[1]);
        }
    }

    @Test
    void emptyParameterSetsAreRefused() throws Exception {
        // Messages are compared exactly, including the trailing space in queryParam's answer,
        // which the other endpoints lack.
        assertThat(post("/farm/queryParam", "dids", did())).isEqualTo("参数不能为空 ");
        assertThat(post("/farm/setParams", "dids", did())).isEqualTo("参数不能为空");
        assertThat(post("/gb/terminalControl", "dids", did(), "KEY", "K1")).isEqualTo("参数不能为空");
        // A task id alone is not enough for taskControl; without the control value S234 it is
        // refused as incomplete.
        assertThat(post("/farm/taskControl", "did", did(), "S229", "t1")).isEqualTo("参数不全");
    }

    @Test
    void textOf1024BytesIsRefused() throws Exception {
        String did = did();
        // Each 中 is 3 bytes in UTF-8, so 341 of them make 1023 bytes. One extra 'a' reaches 1024
        // and is refused, while 1023 is accepted. The limit therefore counts encoded bytes, not
        // characters.
        String text = "中".repeat(341);
        assertThat(post("/farm/setParams", "dids", did, "S252", text + "a")).isEqualTo("发送失败:文本信息内容长度超过限制");
        assertThat(post("/farm/setParams", "dids", did, "S252", text)).isEqualTo("发送成功");
        assertThat(kafkaOne("DS_REQUEST_NJ", did)).endsWith(",252:" + text);
    }

    @Test
    void addSeedNeedsCoordinatePairOrPointIndex() throws Exception {
        // A longitude S2602 without latitude S2603 or point index S233 is incomplete. With S233
        // present the request is accepted, but the lone longitude is left out of the record.
        assertThat(post("/farm/addSeed", "did", did(), "S229", "t1", "S2602", "120.1")).isEqualTo("参数不全");
        String did = did();
        assertThat(post("/farm/addSeed", "did", did, "S229", "t1", "S2602", "120.1", "S233", "7")).isEqualTo("发送成功");
        assertThat(kafkaOne("DS_REQUEST_NJ", did)).contains(",233:7").doesNotContain("2602:");
    }

    @Test
    void vehicleControlRefusesOtherValues() throws Exception {
        // Value 2 is refused; the accepted case in the main test sends 0.
        assertThat(post("/farm/vehicleControl", "did", did(), "F110", "2")).isEqualTo("参数值有误");
    }

    @Test
    void meterTimeSetLimits() throws Exception {
        // The allowed offset S236 depends on the offset type S235: 0 allows [0,10], 238 allows
        // [0,20] and 254 allows [0,50], while type 1 is refused outright. These refusals come back
        // as a JSON Result with status 1, and the boundary 50 under type 254 passes with status 0.
        assertThat(post("/farm/meterTimeSet", "did", did(), "S235", "1", "S236", "0")).contains("\"status\":1,\"message\":\"偏移类型有误\"");
        assertThat(post("/farm/meterTimeSet", "did", did(), "S235", "0", "S236", "11")).contains("\"status\":1,\"message\":\"偏移值范围[0,10]\"");
        assertThat(post("/farm/meterTimeSet", "did", did(), "S235", "238", "S236", "-1")).contains("\"status\":1,\"message\":\"偏移值范围[0,20]\"");
        assertThat(post("/farm/meterTimeSet", "did", did(), "S235", "254", "S236", "51")).contains("\"status\":1,\"message\":\"偏移值范围[0,50]\"");
        assertThat(post("/farm/meterTimeSet", "did", did(), "S235", "254", "S236", "50")).contains("\"status\":0");
    }

    @Test
    void farmGbTerminalLockTypes() throws Exception {
        // lockType 2 needs both F107 and F108, and 101 is over F108's allowed range. lockType 1
        // needs neither and publishes the stop-engine lock constant as its final field.
        assertThat(post("/farm_gb4/farmGbTerminalLock", "did", did(), "lockType", "2", "F108", "50")).isEqualTo("参数不正确");
        assertThat(post("/farm_gb4/farmGbTerminalLock", "did", did(), "lockType", "2", "F107", "1500", "F108", "101")).isEqualTo("参数不正确");
        String did = did();
        assertThat(post("/farm_gb4/farmGbTerminalLock", "did", did, "lockType", "1")).isEqualTo("发送成功");
        TerminalControlEnum stop = TerminalControlEnum.农机国标_锁车_停机;
        assertThat(kafkaOne("DS_REQUEST_NJ_GB4", did)).endsWith("," + stop.getName() + ":" + stop.getValue());
    }
}
