/*
 * Lists the device environments a command can target, each holding the Kafka topic its commands
 * are published to, which callers read through getName.
 */
package uml.tech.bigdata.springcloudservicecommand.pojo.params.base;

/**
 * 设备环境，name 为该环境指令下发的 Kafka topic
 */
public enum CmdEnvironment {
    农机("DS_REQUEST_NJ"),
    农机国4("DS_REQUEST_NJ_GB4"),
    农机国6("DS_REQUEST_NJ_GB6"),
    力士德("DS_REQUEST_LSD"),
    新能源非标("DS_REQUEST_FB"),
    四轮非标("DS_REQUEST_FB4"),
    新能源国标("DS_REQUEST");

    private final String name;

    CmdEnvironment(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
