/*
 * Runs one end-to-end case per command endpoint. Each case posts the form fields and expects
 * either the plain success text or the JSON success Result, then checks what was published and
 * stored. Kafka records take the shape SUBMIT$serial$did$TYPE$TIME:<14 digits> followed by
 * code:value fields, with TYPE one of GETARG, SETARG, CONTROL or PLATFORM. HBase rows are found in
 * farm_command or command by a prefix built from the device id. Some cases also check Redis keys
 * or MariaDB log rows.
 */
package uml.tech.bigdata.springcloudservicecommand.controller;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import uml.tech.bigdata.springcloudservicecommand.CommandTestSupport;
import uml.tech.bigdata.springcloudservicecommand.pojo.params.base.RemoteUpgradeEnum;
import uml.tech.bigdata.springcloudservicecommand.pojo.params.base.TerminalControlEnum;

/**
 * 每个指令接口一个测试：下发后查看 Kafka 记录、HBase 行、Redis 键和 MariaDB 行
 */
class CommandApiControllerTest extends CommandTestSupport {

    private static final String OK = "发送成功";
    /**
     * The exact JSON a Result serializes to with status 0 and the success message only. Endpoints
     * answering with a Result are compared to this string, so a changed field order or a non-null
     * trace would fail them.
     */
    private static final String OK_RESULT = "{\"status\":0,\"message\":\"发送成功\",\"trace\":null,\"data\":null}";

    private static String code(TerminalControlEnum e) {
        // The code:value pair an enum constant adds to a record, so expectations follow the enum
        // rather than repeating its numbers.
        return e.getName() + ":" + e.getValue();
    }

    @Test
    void queryParam() throws Exception {
        String did = did();
        assertThat(post("/farm/queryParam", "dids", did, "heartbeatInterval", "1", "S249", "1")).isEqualTo(OK);
        // heartbeatInterval maps to argument code 9 and S249 to 249, joined by a pipe. The regex
        // accepts either order because the request does not fix one. Serial 1 is a fresh device's
        // first command.
        assertThat(kafkaOne("DS_REQUEST_NJ", did)).matches("SUBMIT\\$1\\$" + did + "\\$GETARG\\$TIME:\\d{14},ARGS:(249\\|9|9\\|249)");
        assertThat(hbase("farm_command", "down_" + did + "_")).hasSize(1);
    }

    @Test
    void setParams() throws Exception {
        String a = did(), b = did();
        // Comma-separated dids send the same command to each device, and each device gets its own
        // record, HBase row and serial counter.
        assertThat(post("/farm/setParams", "dids", a + "," + b, "heartbeatInterval", "30")).isEqualTo(OK);
        for (String did : new String[]{a, b}) {
            assertThat(kafkaOne("DS_REQUEST_NJ", did)).matches("SUBMIT\\$1\\$" + did + "\\$SETARG\\$TIME:\\d{14},9:30");
            Map<String, String> row = hbase("farm_command", "down_" + did + "_").values().iterator().next();
            // HBase keeps a readable copy with the parameter's Chinese label in place of code 9,
            // while Kafka carries the numeric code.
            assertThat(row.get("content")).matches("TIME:\\d{14},车载终端心跳发送周期:30");
            assertThat(row).containsEntry("serNo", "1");
            // The per-device serial counter sits in Redis under farm:serial:<did>; after the first
            // command it reads 1, matching serNo and the $1$ in the record.
            assertThat(redis.opsForValue().get("farm:serial:" + did)).isEqualTo("1");
        }
        String erase = did();
        assertThat(post("/farm/setParams", "dids", erase, "initBattCode", "1")).isEqualTo(OK);
        // initBattCode is sent as code 141.
        assertThat(kafkaOne("DS_REQUEST_NJ", erase)).endsWith(",141:1");
    }

    @Test
    void terminalControlFarm() throws Exception {
        String did = did();
        assertThat(post("/farm/terminalControl", "dids", did, "F003", "2", "operUser", "u1")).isEqualTo(OK);
        // F003=2 selects the TerminalControlEnum constant 三级锁车. Kafka gets its code pair, while
        // HBase stores the label with value 2, the operator as user and the command type.
        assertThat(kafkaOne("DS_REQUEST_NJ", did)).matches("SUBMIT\\$1\\$" + did + "\\$CONTROL\\$TIME:\\d{14}," + code(TerminalControlEnum.三级锁车));
        Map<String, String> row = hbase("farm_command", "down_" + did + "_").values().iterator().next();
        assertThat(row.get("content")).endsWith(",三级锁车:2");
        assertThat(row).containsEntry("user", "u1").containsEntry("type", "CONTROL");
    }

    @Test
    void terminalControlGbWithKeyValue() throws Exception {
        String did = did();
        assertThat(post("/gb/terminalControl", "dids", did, "KEY", "K1", "VALUE", "升级包")).isEqualTo(OK);
        // Under gb the serial is 32768 instead of 1. KEY goes out as given while VALUE is
        // Base64-encoded, and Pattern.quote stops + / = in the encoded text from acting as regex
        // syntax.
        assertThat(kafkaOne("DS_REQUEST", did)).matches("SUBMIT\\$32768\\$" + did + "\\$CONTROL\\$TIME:\\d{14},KEY:K1,VALUE:" + Pattern.quote(base64("升级包")));
        // Row keys in this table begin with the device id itself, with no down_ prefix.
        assertThat(hbase("command", did + "_")).hasSize(1);
        // Redis keeps the sent fields under ne:command:<did>:<serial>, here with serial 32768.
        assertThat(redis.opsForValue().get("ne:command:" + did + ":32768")).isEqualTo("KEY:K1,VALUE:" + base64("升级包"));
    }

    @Test
    void remoteUpgrade() throws Exception {
        String did = did();
        // The fields appear as size, type, value and model under their RemoteUpgradeEnum codes,
        // with value Base64-encoded; check is not sent in this request.
        assertThat(post("/fb/remoteUpgrade", "dids", did, "type", "3", "value", "ftp://h/f.bin", "size", "10", "model", "M1")).isEqualTo(OK);
        assertThat(kafkaOne("DS_REQUEST_FB", did)).endsWith("," + RemoteUpgradeEnum.升级文件大小.getName() + ":10,"
                + RemoteUpgradeEnum.FTP模式升级.getName() + ":3,"
                + RemoteUpgradeEnum.命令参数_升级.getName() + ":" + base64("ftp://h/f.bin") + ","
                + RemoteUpgradeEnum.升级设备型号_农机ST86_ST87.getName() + ":M1");
        assertThat(hbase("command", did + "_")).hasSize(1);
    }

    @Test
    void platformControl() throws Exception {
        String user = did();
        // platformControl takes no device id, so the record uses 1 for both serial and device slot
        // and its Kafka key is 1. Earlier runs can leave records under that key, so the test uses
        // kafka with anyMatch instead of kafkaOne. A fresh id as the user name makes this run's
        // record distinguishable. VALUE is Base64 of ip,host,uname,pwd with a trailing comma where
        // no access code was sent.
        assertThat(post("/gb/platformControl", "type", "0", "ip", "10.0.0.1", "host", "9000", "uname", user, "pwd", "p")).isEqualTo(OK);
        assertThat(kafka("DS_REQUEST", "1")).anyMatch(v -> v.matches("SUBMIT\\$1\\$1\\$PLATFORM\\$TIME:\\d{14},TYPE:0,VALUE:"
                + Pattern.quote(base64("10.0.0.1,9000," + user + ",p,"))));
    }

    @Test
    void farmTerminalControl() throws Exception {
        String did = did();
        assertThat(post("/farm_gb4/farmTerminalControl", "dids", did, "KEY", "k", "VALUE", "v", "F112", "1")).isEqualTo(OK);
        // F112=1 adds the 带流水号 constant ahead of KEY and VALUE, and VALUE is again Base64-encoded.
        assertThat(kafkaOne("DS_REQUEST_NJ_GB4", did)).endsWith("," + code(TerminalControlEnum.带流水号) + ",KEY:k,VALUE:" + base64("v"));
        assertThat(hbase("farm_command", "down_" + did + "_")).hasSize(1);
    }

    @Test
    void farmGbTerminalBind() throws Exception {
        String did = did();
        assertThat(post("/farm_gb6/farmGbTerminalBind", "did", did, "F101", "p", "F102", "t", "F103", "k")).isEqualTo(OK);
        // The three bind fields go out under their own names F101, F102 and F103, in request order
        // and unencoded.
        assertThat(kafkaOne("DS_REQUEST_NJ_GB6", did)).matches("SUBMIT\\$1\\$" + did + "\\$CONTROL\\$TIME:\\d{14},F101:p,F102:t,F103:k");
        assertThat(hbase("farm_command", "down_" + did + "_").keySet()).singleElement().asString().endsWith("_1_1");
    }

    @Test
    void farmGbTerminalUnBind() throws Exception {
        String did = did();
        assertThat(post("/farm_gb4/farmGbTerminalUnBind", "did", did)).isEqualTo(OK);
        // Unbind needs only the device id and publishes a fixed constant.
        assertThat(kafkaOne("DS_REQUEST_NJ_GB4", did)).endsWith("," + code(TerminalControlEnum.农机国标_解绑));
    }

    @Test
    void farmGbTerminalLock() throws Exception {
        String did = did();
        assertThat(post("/farm_gb6/farmGbTerminalLock", "did", did, "lockType", "2", "F107", "1500", "F108", "50")).isEqualTo(OK);
        // lockType travels as F106 in Kafka, while HBase stores the same three values under
        // Chinese labels instead of codes.
        assertThat(kafkaOne("DS_REQUEST_NJ_GB6", did)).endsWith(",F106:2,F107:1500,F108:50");
        assertThat(hbase("farm_command", "down_" + did + "_").values().iterator().next().get("content")).endsWith(",锁车类型:2,转速:1500,扭矩百分比:50");
    }

    @Test
    void farmGbTerminalUnLock() throws Exception {
        String did = did();
        // Reached under farm rather than a gb path, so the record goes to DS_REQUEST_NJ.
        assertThat(post("/farm/farmGbTerminalUnLock", "did", did)).isEqualTo(OK);
        assertThat(kafkaOne("DS_REQUEST_NJ", did)).endsWith("," + code(TerminalControlEnum.农机国标_解锁));
    }

    @Test
    void logFtp() throws Exception {
        String did = did();
        assertThat(post("/farm/logFtp", "dids", did, "ftpIp", "ftp.h", "ftpPort", "21", "ftpUser", "u", "ftpPwd", "p", "logType", "1")).isEqualTo(OK);
        // ftpUser and ftpPwd are Base64-encoded, while host, port and logType go out as given.
        assertThat(kafkaOne("DS_REQUEST_NJ", did)).contains(",161:ftp.h", ",162:21", ",163:" + base64("u"), ",164:" + base64("p"), ",166:1");
    }

    @Test
    void taskMessage() throws Exception {
        String did = did();
        assertThat(post("/farm/taskMessage", "dids", did, "S229", "t1", "S230", "tok", "S231", "m5", "S232", "http://u")).isEqualTo(OK);
        assertThat(kafkaOne("DS_REQUEST_NJ", did)).contains(",229:t1", ",230:tok", ",231:m5", ",232:http://u");
    }

    @Test
    void addSeed() throws Exception {
        String did = did();
        assertThat(post("/farm/addSeed", "did", did, "S229", "t1", "S2602", "120.1", "S2603", "30.2")).isEqualTo(OK);
        // With both coordinates present, no point index 233 is sent, which pairs with the refusal
        // case in the rules test.
        assertThat(kafkaOne("DS_REQUEST_NJ", did)).contains(",229:t1", ",2602:120.1", ",2603:30.2").doesNotContain(",233:");
    }

    @Test
    void taskControl() throws Exception {
        String did = did();
        assertThat(post("/farm/taskControl", "did", did, "S229", "t1", "S234", "1")).isEqualTo(OK);
        assertThat(kafkaOne("DS_REQUEST_NJ", did)).contains(",229:t1", ",234:1");
    }

    @Test
    void vehicleControl() throws Exception {
        String did = did();
        assertThat(post("/farm/vehicleControl", "did", did, "F110", "0")).isEqualTo(OK);
        // F110=0 selects the temporary-stop constant, the only value the rules test shows being
        // accepted.
        assertThat(kafkaOne("DS_REQUEST_NJ", did)).endsWith("," + code(TerminalControlEnum.无人农场_临时停车));
    }

    @Test
    void getDeviceLog() throws Exception {
        String fb4 = did(), lsd = did();
        // The same endpoint is called under fb4 and farm_lsd. The fb4 record is checked for the
        // report-log constant; the lsd one is checked only for its CONTROL header and a
        // farm_command row.
        assertThat(post("/fb4/getDeviceLog", "dids", fb4)).isEqualTo(OK);
        assertThat(kafkaOne("DS_REQUEST_FB4", fb4)).endsWith("," + code(TerminalControlEnum.上报日志指令));
        assertThat(post("/farm_lsd/getDeviceLog", "dids", lsd)).isEqualTo(OK);
        assertThat(kafkaOne("DS_REQUEST_LSD", lsd)).startsWith("SUBMIT$1$" + lsd + "$CONTROL$");
        assertThat(hbase("farm_command", "down_" + lsd + "_")).hasSize(1);
    }

    @Test
    void setDataReport() throws Exception {
        String did = did();
        assertThat(post("/farm_lsd/setDataReport", "dids", did, "dataReport", "1")).isEqualTo(OK);
        // dataReport=1 selects the data-upload test-state constant.
        assertThat(kafkaOne("DS_REQUEST_LSD", did)).endsWith("," + code(TerminalControlEnum.数据上传状态_测试));
        assertThat(hbase("farm_command", "down_" + did + "_")).hasSize(1);
    }

    @Test
    void cameraControll() throws Exception {
        String camera = did();
        // cameraId stands in for the device id and becomes the Kafka record key.
        assertThat(post("/farm/cameraControll", "cameraId", camera, "F501", "1")).isEqualTo(OK);
        assertThat(kafkaOne("DS_REQUEST_NJ", camera)).endsWith("," + code(TerminalControlEnum.摄像头_开启));
    }

    @Test
    void diffPositionControll() throws Exception {
        String did = did();
        assertThat(post("/farm/diffPositionControll", "did", did, "S167", "ak", "S168", "as", "S169", "1")).isEqualTo(OK);
        assertThat(kafkaOne("DS_REQUEST_NJ", did)).contains(",167:ak", ",168:as", ",169:1");
    }

    @Test
    void tbox4gControll() throws Exception {
        String did = did();
        // F111=2 selects the read-differential-account device control constant.
        assertThat(post("/farm_gb4/tbox4gControll", "did", did, "F111", "2")).isEqualTo(OK);
        assertThat(kafkaOne("DS_REQUEST_NJ_GB4", did)).endsWith("," + code(TerminalControlEnum.设备控制_读取差分帐号));
    }

    @Test
    void upTestPackageControll() throws Exception {
        String did = did();
        // From here on, each endpoint answers with the JSON Result rather than plain text.
        assertThat(post("/farm/upTestPackageControll", "did", did, "F013", "1")).isEqualTo(OK_RESULT);
        assertThat(kafkaOne("DS_REQUEST_NJ", did)).endsWith("," + code(TerminalControlEnum.是否上传测试包_开启上传));
    }

    @Test
    void meterTimeSet() throws Exception {
        String did = did();
        assertThat(post("/farm/meterTimeSet", "did", did, "S235", "238", "S236", "20")).isEqualTo(OK_RESULT);
        // Type 238 with offset 20 sits on the upper edge of that type's [0,20] range.
        assertThat(kafkaOne("DS_REQUEST_NJ", did)).contains(",235:238", ",236:20");
    }

    @Test
    void setMultiGateway() throws Exception {
        String did = did();
        assertThat(post("/farm/setMultiGateway", "did", did, "S17", "2", "S15", "9000", "S14", "gw.example")).isEqualTo(OK_RESULT);
        // Only the host S14 is Base64-encoded; contains checks each field without fixing their
        // order.
        assertThat(kafkaOne("DS_REQUEST_NJ", did)).contains(",14:" + base64("gw.example"), ",15:9000", ",17:2");
    }

    @Test
    void setFileDownload() throws Exception {
        String did = did();
        assertThat(post("/farm/setFileDownload", "did", did, "S161", "h", "S162", "21", "S163", "u", "S164", "p",
                "S170", "f.bin", "S171", "c", "S174", "1")).isEqualTo(OK_RESULT);
        // Unlike logFtp, the user 163 and password 164 here go out unencoded.
        assertThat(kafkaOne("DS_REQUEST_NJ", did)).contains(",161:h", ",162:21", ",163:u", ",164:p", ",170:f.bin", ",171:c", ",174:1");
    }

    @Test
    void setTriple() throws Exception {
        String did = did();
        assertThat(post("/farm/setTriple", "did", did, "S172", "1", "S173", "abc")).isEqualTo(OK_RESULT);
        assertThat(kafkaOne("DS_REQUEST_NJ", did)).contains(",172:1", ",173:abc");
    }

    @Test
    void setGeneralEnable() throws Exception {
        String did = did();
        assertThat(post("/farm/setGeneralEnable", "did", did, "S175", "3", "S176", "0")).isEqualTo(OK_RESULT);
        assertThat(kafkaOne("DS_REQUEST_NJ", did)).contains(",175:3", ",176:0");
    }

    @Test
    void queryGatewayByNo() throws Exception {
        String did = did();
        assertThat(post("/farm/queryGatewayByNo", "did", did, "S17", "1")).isEqualTo(OK_RESULT);
        // S17=1 becomes a query for argument 17, producing a GETARG record rather than a SETARG
        // that sets 17 to 1.
        assertThat(kafkaOne("DS_REQUEST_NJ", did)).matches("SUBMIT\\$1\\$" + did + "\\$GETARG\\$TIME:\\d{14},ARGS:17");
    }

    @Test
    void setCanProperties() throws Exception {
        String did = did();
        assertThat(post("/farm/setCanProperties", "did", did, "S237", "18FEF100", "S238", "7")).isEqualTo(OK_RESULT);
        assertThat(kafkaOne("DS_REQUEST_NJ", did)).contains(",237:18FEF100", ",238:7");
    }

    @Test
    void commonTerminalControll() throws Exception {
        String did = did();
        assertThat(post("/fb/commonTerminalControll", "did", did, "B026", "通知")).isEqualTo(OK_RESULT);
        // fb uses serial 32768 like gb. The B026 text is Base64-encoded in both Kafka and HBase,
        // and this row sits in table command under the down_ prefix.
        assertThat(kafkaOne("DS_REQUEST_FB", did)).matches("SUBMIT\\$32768\\$" + did + "\\$CONTROL\\$TIME:\\d{14},B026:" + Pattern.quote(base64("通知")));
        assertThat(hbase("command", "down_" + did + "_").values().iterator().next().get("content")).endsWith(",通用终端控制指令:" + base64("通知"));
    }

    @Test
    void setTriple2() throws Exception {
        String did = did();
        assertThat(post("/farm/setTriple2", "did", did, "S172", "1", "S173", "abc", "S14", "d.example", "S15", "9001")).isEqualTo(OK_RESULT);
        // Combines the triple fields of setTriple with the gateway host and port of
        // setMultiGateway, host again Base64-encoded.
        assertThat(kafkaOne("DS_REQUEST_NJ", did)).contains(",172:1", ",173:abc", ",14:" + base64("d.example"), ",15:9001");
    }

    @Test
    void setJmySwitch() throws Exception {
        String did = did();
        assertThat(post("/farm/setJmySwitch", "did", did, "S177", "3")).isEqualTo(OK_RESULT);
        assertThat(kafkaOne("DS_REQUEST_NJ", did)).endsWith(",177:3");
    }

    @Test
    void photoGraph() throws Exception {
        String did = did();
        assertThat(post("/farm/photoGraph", "did", did, "S178", "1", "S179", "5")).isEqualTo(OK_RESULT);
        // A row in farm_command_photo_log records the readable plan, the topic as queue and status
        // 1. Its commandNo must then appear as field 181 of the SETARG record, tying the row to
        // the record. The serial is not fixed here, so the regex accepts any digits.
        Map<String, Object> row = jdbc().queryForMap("select content, commandNo, queue, status from farm_command_photo_log where did = ?", did);
        assertThat(row).containsEntry("content", "后置摄像头5分钟后执行").containsEntry("queue", "DS_REQUEST_NJ").containsEntry("status", 1);
        assertThat(kafkaOne("DS_REQUEST_NJ", did)).matches("SUBMIT\\$\\d+\\$" + did + "\\$SETARG\\$TIME:\\d{14},178:1,179:5,181:" + row.get("commandNo"));
    }

    @Test
    void yxUnLock() throws Exception {
        String a = did(), b = did();
        // Devices arrive comma-separated in field did, not dids, and the answer is the JSON
        // Result.
        assertThat(post("/farm/yxUnLock", "did", a + "," + b, "F002", "0", "operUser", "u1", "operEnvironment", "app")).isEqualTo(OK_RESULT);
        for (String did : new String[]{a, b}) {
            // Each device gets a farm_unlock_log row whose content is the full record text, with
            // F002 shown as the label 解锁. The HBase command column must equal that same text.
            Map<String, Object> row = jdbc().queryForMap("select content, user, environment from farm_unlock_log where did = ?", did);
            assertThat(row).containsEntry("user", "u1").containsEntry("environment", "app");
            assertThat((String) row.get("content")).matches("SUBMIT\\$1\\$" + did + "\\$CONTROL\\$TIME:\\d{14},解锁:0");
            // Copies the map values into a list so its size and first element can be asserted.
            List<Map<String, String>> rows = List.copyOf(hbase("farm_command", "down_" + did + "_").values());
            assertThat(rows).hasSize(1);
            assertThat(rows.get(0)).containsEntry("command", (String) row.get("content")).containsEntry("user", "u1");
        }
    }
}
