/*
 * Declares the command dispatch service. Every method except yxUnLock takes a CmdEnvironment,
 * whose name is the Kafka topic. Most methods also take one device id or a list of them, plus
 * operator and environment strings. All methods return a String except photoGraph and yxUnLock,
 * which return a Result. Paired methods differ only in how parameters arrive: varargs of enum
 * constants in the plain forms, and a List plus an expire value in the Http forms. Parameter
 * setting takes a Map from SetParamsEnum to its value.
 */
package uml.tech.bigdata.springcloudservicecommand.service;

import java.util.List;
import java.util.Map;

import uml.tech.bigdata.springcloudservicecommand.pojo.params.base.CmdEnvironment;
import uml.tech.bigdata.springcloudservicecommand.pojo.params.base.QueryParamsEnum;
import uml.tech.bigdata.springcloudservicecommand.pojo.params.base.SetParamsEnum;
import uml.tech.bigdata.springcloudservicecommand.pojo.params.base.TerminalControlEnum;
import uml.tech.bigdata.springcloudservicecommand.pojo.result.Result;

/**
 * 指令下发服务
 */
public interface CommandApi {

    String terminalControl(CmdEnvironment cmdEnvironment, List<String> didList, String user, String evn, TerminalControlEnum... params);

    /**
     * Carries a free-form key and value beside the enum constants, unlike terminalControl.
     */
    String terminalControlGB(CmdEnvironment cmdEnvironment, List<String> didList, String user, String evn,
                             String key, String value, TerminalControlEnum... params);

    String queryParam(CmdEnvironment cmdEnvironment, List<String> didList, String operatorName, String operType, QueryParamsEnum... params);

    String setParam(CmdEnvironment cmdEnvironment, List<String> didList, String user, String evn, Map<SetParamsEnum, String> params);

    /**
     * Same inputs as remoteUpgrade with an extra expire value; size, check and model sit beside
     * type and value as separate strings.
     */
    String remoteUpgradeHttp(CmdEnvironment cmdEnvironment, List<String> didList, String user, String evn, String type, String value,
                             String size, String check, String model, Integer expire);

    String terminalControlHttp(CmdEnvironment cmdEnvironment, List<String> didList, String user, String evn, Integer expire,
                               List<TerminalControlEnum> params);

    String terminalControlHttpGB(CmdEnvironment cmdEnvironment, List<String> didList, String user, String evn,
                                 String key, String value, List<TerminalControlEnum> params);

    String queryParamHttp(CmdEnvironment cmdEnvironment, List<String> didList, String user, String evn, Integer expire,
                          List<QueryParamsEnum> params);

    String setParamHttp(CmdEnvironment cmdEnvironment, List<String> didList, String user, String evn, Integer expire,
                        Map<SetParamsEnum, String> params);

    String remoteUpgrade(CmdEnvironment cmdEnvironment, List<String> didList, String user, String evn, String type, String value, String size, String check, String model);

    /**
     * Takes no device id at all, only the platform address, credentials and access code.
     */
    String platformControl(CmdEnvironment cmdEnvironment, String type, String ip, String host, String uname, String pwd, String accessCode);

    String farmGbTerminalBind(CmdEnvironment cmdEnvironment, String did, String user, String evn, String F101, String F102, String F103);

    /**
     * F108 is the only field among these command arguments typed as a primitive int, so it can
     * never be null.
     */
    String farmGbTerminalLock(CmdEnvironment cmdEnvironment, String did, String user, String evn, String lockType, String F107,
                              int F108);

    String commonTerminalControll(CmdEnvironment cmdEnvironment, String did, String user, String evn, String B026);

    /**
     * Returns a Result rather than a String, so callers get a status code and message object.
     */
    Result photoGraph(CmdEnvironment cmdEnvironment, String did, String S178, String S179);

    /**
     * Takes no CmdEnvironment, so the target topic is not chosen by the caller through this
     * signature.
     */
    Result yxUnLock(List<String> didList, String f002, String operUser, String operEnvironment);
}
