/*
 * Drives the command service through HTTP posts, then reads back what it produced: command strings
 * on Kafka topics, rows in the HBase table farm_command, and keys in Redis. A command string is
 * split on "$", and its second field is read as the serial number. Parameters appear as
 * ",code:value" pairs, with text values expected in Base64. The serial tests preset the Redis
 * counters farm:serial:<did> and ne:serial:<did> before posting, so the next values are known in
 * advance.
 */
package uml.tech.bigdata.springcloudservicecommand.service.impl;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.util.DigestUtils;

import uml.tech.bigdata.springcloudservicecommand.CommandTestSupport;
import uml.tech.bigdata.springcloudservicecommand.pojo.params.base.RemoteUpgradeEnum;

/**
 * 指令服务的规则：指令内容的拼装、流水号、did 转 VIN 与 Redis 中的记录
 */
class CommandApiImplTest extends CommandTestSupport {

    /**
     * Keeps the second "$"-separated field of each message that kafka() returns for the did, so
     * "a$32768$b" yields "32768".
     */
    private List<String> serials(String topic, String did) throws InterruptedException {
        return kafka(topic, did).stream().map(v -> v.split("\\$")[1]).collect(Collectors.toList());
    }

    @Test
    void setParamsEncodesDomainNamesVinAndTerminalId() throws Exception {
        String did = did();
        assertThat(post("/fb/setParams", "dids", did, "platformDomainName", "p.example", "gwDomainName", "g.example",
                "VIN", "LVIN0001", "terminalId", "TID1", "platformPort", "9000")).isEqualTo("发送成功");
        // Text parameters are expected in Base64 after their code, while the port is expected as
        // plain text, so the check is ",15:9000".
        assertThat(kafkaOne("DS_REQUEST_FB", did)).contains(",14:" + base64("p.example"), ",5:" + base64("g.example"),
                ",128:" + base64("LVIN0001"), ",129:" + base64("TID1"), ",15:9000");
    }

    @Test
    void upgradeValueIsEncodedForTypes2And3Only() throws Exception {
        String value = RemoteUpgradeEnum.命令参数_升级.getName() + ":";
        String type2 = did(), type1 = did();
        post("/farm/remoteUpgrade", "dids", type2, "type", "2", "value", "http://u/f");
        post("/farm/remoteUpgrade", "dids", type1, "type", "1", "value", "http://u/f");
        // Only type 2 expects the URL in Base64; the type 1 command on the next line carries it
        // unchanged.
        assertThat(kafkaOne("DS_REQUEST_NJ", type2)).endsWith("," + value + base64("http://u/f"));
        assertThat(kafkaOne("DS_REQUEST_NJ", type1)).endsWith("," + value + "http://u/f");
        // The stored row, found by the "down_<did>_" key prefix, keeps the readable enum name and
        // the raw URL rather than the Base64 form sent to Kafka.
        assertThat(hbase("farm_command", "down_" + type2 + "_").values().iterator().next().get("content")).endsWith(",命令参数_升级:http://u/f");
    }

    @Test
    void unlockPasswordGoesToTheUnlockDeviceWithMd5Checks() throws Exception {
        String a = did(), b = did(), unlock = did();
        assertThat(post("/farm/setParams", "dids", a + "," + b, "setulockpwd", "true", "ulockdid", unlock)).isEqualTo("发送成功");
        String command = kafkaOne("DS_REQUEST_NJ", unlock);
        // The text after ",212:" is split on "|" into one entry per target did, in posting order;
        // each entry is salt_did_md5.
        String[] entries = command.substring(command.indexOf(",212:") + 5).split("\\|");
        assertThat(entries).hasSize(2);
        for (int i = 0; i < 2; i++) {
            String[] parts = entries[i].split("_");
            assertThat(parts[1]).isEqualTo(i == 0 ? a : b);
            assertThat(parts[0]).hasSize(8);
            // The check is md5 of salt + did + salt, with the 8-character salt from the entry
            // itself, so the salt may differ from run to run.
            assertThat(parts[2]).isEqualTo(DigestUtils.md5DigestAsHex((parts[0] + parts[1] + parts[0]).getBytes()));
        }
        // Expects no farm_command row under target a for this post.
        assertThat(hbase("farm_command", "down_" + a + "_")).isEmpty();
    }

    @Test
    void cleanPwdAddsTheTerminalIds() throws Exception {
        String a = did(), b = did();
        post("/farm/setParams", "dids", a + "," + b, "cleanPwd", "1");
        // The command to the last did carries both dids, joined with "|", as one Base64 value
        // under 129, followed by 213:1.
        assertThat(kafkaOne("DS_REQUEST_NJ", b)).endsWith(",129:" + base64(a + "|" + b) + ",213:1");
    }

    @Test
    void farmSerialsWrapToZeroAt0xFFFF() throws Exception {
        String did = did();
        // Starting from 65533, three posts yield 65534, then wrap past 0xFFFF to 0 and 1.
        redis.opsForValue().set("farm:serial:" + did, "65533");
        for (int i = 0; i < 3; i++) {
            post("/farm/setParams", "dids", did, "setWidth", "3");
        }
        assertThat(serials("DS_REQUEST_NJ", did)).containsExactly("65534", "0", "1");
    }

    @Test
    void otherSerialsStayWithin32768And65535() throws Exception {
        String fresh = did(), high = did(), mid = did();
        redis.opsForValue().set("ne:serial:" + high, "65534");
        redis.opsForValue().set("ne:serial:" + mid, "40000");
        for (String did : new String[]{fresh, high, high, mid}) {
            post("/gb/queryParam", "dids", did, "heartbeatInterval", "1");
        }
        // A did with no counter starts at 32768, 65534 steps to 65535 and then wraps to 32768
        // rather than 0, and 40000 simply steps to 40001.
        assertThat(serials("DS_REQUEST", fresh)).containsExactly("32768");
        assertThat(serials("DS_REQUEST", high)).containsExactly("65535", "32768");
        assertThat(serials("DS_REQUEST", mid)).containsExactly("40001");
    }

    @Test
    void didBecomesVinOnlyForGbDevicesOfTheConfiguredGroup() throws Exception {
        String inGroup = did(), otherGroup = did(), vin = "V" + did();
        // Only the first entry's groupPath, /0/1001/, is expected to match the configured group.
        redis.opsForHash().put("device:info", inGroup, "{\"groupPath\":\"/0/1001/\",\"vin\":\"" + vin + "\"}");
        redis.opsForHash().put("device:info", otherGroup, "{\"groupPath\":\"/0/2002/\",\"vin\":\"V" + otherGroup + "\"}");
        post("/gb/queryParam", "dids", inGroup + "," + otherGroup, "heartbeatInterval", "1");
        post("/fb/queryParam", "dids", inGroup, "heartbeatInterval", "1");
        // The gb command puts the VIN in place of the did, while the other group and the fb topic
        // keep the did.
        assertThat(kafkaOne("DS_REQUEST", vin)).contains("$" + vin + "$GETARG$");
        assertThat(kafkaOne("DS_REQUEST", otherGroup)).contains("$" + otherGroup + "$GETARG$");
        assertThat(kafkaOne("DS_REQUEST_FB", inGroup)).contains("$" + inGroup + "$GETARG$");
    }

    @Test
    void controlCommandsAreKeptInRedis() throws Exception {
        String did = did(), user = did();
        post("/gb/terminalControl", "dids", did, "B003", "1", "operUser", user, "operEnvironment", "APP");
        post("/gb/terminalControl", "dids", did, "B003", "0", "operUser", user, "operEnvironment", "app");
        post("/gb/terminalControl", "dids", did, "B003", "0", "operUser", user, "operEnvironment", "web");
        post("/gb/queryParam", "dids", did, "heartbeatInterval", "1", "operUser", user, "operEnvironment", "app");
        // Serials 32768 and 32769 belong to the APP and app posts, so both spellings are stored.
        assertThat(redis.opsForValue().get("ne:command:" + did + ":32768")).isEqualTo("B003:1");
        assertThat(redis.opsForValue().get("ne:command:" + did + ":32769")).isEqualTo("B003:0");
        // 32771 is the queryParam post, so no command key is kept for it.
        assertThat(redis.hasKey("ne:command:" + did + ":32771")).isFalse();
        // The expire is checked within 1700 to 1800 seconds to allow for time passing between the
        // post and the check.
        assertThat(redis.getExpire("ne:command:" + did + ":32768")).isBetween(1700L, 1800L);
        // Four posts by the same user leave the counter at 3.
        assertThat(redis.opsForHash().get("ne:command:incr", user)).isEqualTo("3");
    }
}
