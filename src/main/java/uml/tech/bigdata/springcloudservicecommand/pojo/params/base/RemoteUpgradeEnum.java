package uml.tech.bigdata.springcloudservicecommand.pojo.params.base;

/**
 * 远程升级命令参数，name 为命令编码
 */
public enum RemoteUpgradeEnum {
    // 未见文件给出编码，选定升级系列 U001 起
    升级文件大小("U001"),
    // 未见文件给出编码，U 系列顺延
    升级文件校验和("U002"),
    // 控制器称 type 为命令ID，与 terminalControlHttpGB 下发的 KEY 相同
    FTP模式升级("KEY"),
    // 控制器称 value 为命令参数，与 terminalControlHttpGB 下发的 VALUE 相同
    命令参数_升级("VALUE"),
    // 未见文件给出编码，U 系列顺延
    升级设备型号_农机ST86_ST87("U003");

    private final String name;

    RemoteUpgradeEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
