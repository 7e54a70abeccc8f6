/*
 * Exposes POST endpoints under /{environment}/... that turn form parameters into device commands
 * and pass them to the injected CommandApi service. Each endpoint returns the service's reply
 * text, either directly or wrapped in a Result. Most handlers follow one path: check that the
 * inputs are present, collect enum constants in a list or enum keys with raw values in a map, log,
 * turn the path segment into a CmdEnvironment through getEnvironment, split the device ids on
 * commas and make one service call. Query and terminal-control endpoints send only which items
 * were chosen, while set endpoints also send values. The logger and the service reference are the
 * only state shared between requests.
 */
package uml.tech.bigdata.springcloudservicecommand.controller;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.util.StrUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import com.alibaba.fastjson.JSONObject;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import uml.tech.bigdata.springcloudservicecommand.pojo.params.base.CmdEnvironment;
import uml.tech.bigdata.springcloudservicecommand.pojo.params.base.QueryParamsEnum;
import uml.tech.bigdata.springcloudservicecommand.pojo.params.base.SetParamsEnum;
import uml.tech.bigdata.springcloudservicecommand.pojo.params.base.TerminalControlEnum;
import uml.tech.bigdata.springcloudservicecommand.pojo.result.Result;
import uml.tech.bigdata.springcloudservicecommand.service.CommandApi;

/**
 * 指令下发rest服务
 * Turns form parameters into device commands sent through CommandApi. Every device id parameter
 * may hold several ids separated by commas, and the same command goes to all of them.
 */
@RestController
@CrossOrigin
@Api(tags = "大数据指令接口")
public class CommandApiController {

    /**
     * Default expire used when a caller omits expire on queryParam, SetParams, terminalControl or
     * remoteUpgrade. Most other endpoints hard-code 10 or pass null, so changing this constant
     * does not reach them.
     */
    private final static int INIT_EXPIRE = 120;
    /**
     * Hutool logger. Messages below use both string concatenation and {} placeholders, which
     * Hutool fills in argument order.
     */
    Log logger = LogFactory.get();
    /**
     * Spring fills this field after construction, and every handler sends its command through it,
     * so it is the single outlet for everything built in this controller.
     */
    @Autowired
    CommandApi commandApi;

    /**
     * Query endpoint. Each optional parameter acts only as a flag: its value is never read, only
     * whether it is present. S245=1 and S245=x add the same constant. The collected constants, the
     * ids and expire go to queryParamHttp in one call.
     */
    @ApiOperation("参数查询指令")
    @ApiImplicitParams({
            // The allowable values only shape the Swagger page. The code accepts any path value,
            // and getEnvironment turns anything it does not recognise into 新能源国标.
            @ApiImplicitParam(name = "environment",required = true,paramType = "path",value = "设备类型(农机,农机国标4,农机国标6,农机_示例厂,非标2轮,非标4轮,国标)",
                    allowableValues ="farm,farm_gb4,farm_gb6,farm_lsd,fb,fb4,gb"),
            @ApiImplicitParam(name = "dids",value = "设备号",required = true),
            @ApiImplicitParam(name = "operUser",value = "操作用户"),
            @ApiImplicitParam(name = "operEnvironment",value = "操作环境"),

            //General
            @ApiImplicitParam(name = "terminalLocalStorageInterval",value = "车载终端本地存储时间周期"),
            @ApiImplicitParam(name = "normalReportInterval",value = "正常时信息上报时间周期"),
            @ApiImplicitParam(name = "alarmReportInterval",value = "出现报警时信息上报时间周期"),
            @ApiImplicitParam(name = "gwDomainNameLength",value = "远程服务与管理平台网关域名长度"),
            @ApiImplicitParam(name = "gwDomainName",value = "远程服务与管理平台网关域名"),
            @ApiImplicitParam(name = "gwPort",value = "远程服务与管理平台网关端口"),
            @ApiImplicitParam(name = "cmdHardwareVersion",value = "硬件版本"),
            @ApiImplicitParam(name = "firmwareVersion",value = "固件版本"),
            @ApiImplicitParam(name = "heartbeatInterval",value = "车载终端心跳发送周期"),
            @ApiImplicitParam(name = "terminalResponseOvertime",value = "终端应答超时时间"),
            @ApiImplicitParam(name = "platformResponseOvertime",value = "平台应答超时时间"),
            @ApiImplicitParam(name = "nextLoginTime",value = "连续三次登入失败后到下一次登入的间隔时间"),
            @ApiImplicitParam(name = "platformDomainNameLength",value = "公共平台域名长度"),
            @ApiImplicitParam(name = "platformDomainName",value = "公共平台域名"),
            @ApiImplicitParam(name = "platformPort",value = "公共平台端口"),
            @ApiImplicitParam(name = "samplingMonitoring",value = "是否处于抽样监测中"),
            @ApiImplicitParam(name = "VIN",value = "车辆vin"),
            @ApiImplicitParam(name = "terminalId",value = "终端id"),
            @ApiImplicitParam(name = "terminalWorkTime",value = "终端工作时间"),
            @ApiImplicitParam(name = "terminalSleepTime",value = "终端休眠时间"),
            @ApiImplicitParam(name = "terminalSleepStatus",value = "终端休眠使能"),
            @ApiImplicitParam(name = "isLock",value = "锁车解锁状态"),
            @ApiImplicitParam(name = "onlyTypeOfIdentificationDataReport",value = "数据上报唯一标识类型"),
            @ApiImplicitParam(name = "battCode",value = "电池编码"),
            @ApiImplicitParam(name = "motorCode",value = "电机编码"),
            @ApiImplicitParam(name = "initBattCode",value = "擦除 EEPROM"),
            @ApiImplicitParam(name = "softwareVersion",value = "终端设备程序版本号"),
            @ApiImplicitParam(name = "reportTimeCycle",value = "终端数据上报间隔"),
            @ApiImplicitParam(name = "deviceSysTime",value = "终端系统时间"),
            @ApiImplicitParam(name = "getRealTimeMsg",value = "读取终端实时点位信息"),
            @ApiImplicitParam(name = "getAllMsg",value = "读取终端所有信息"),

            @ApiImplicitParam(name = "lockEnable",value = "锁车使能"),
            @ApiImplicitParam(name = "chargeTimes",value = "充电次数"),
            @ApiImplicitParam(name = "remindType",value = "提醒类别"),
            @ApiImplicitParam(name = "motorControllerCode",value = "电机控制器编码"),
            @ApiImplicitParam(name = "batteryModel",value = "电池型号"),
            @ApiImplicitParam(name = "motorModel",value = "电机型号"),
            @ApiImplicitParam(name = "motorControllModel",value = "电机控制器型号"),
            @ApiImplicitParam(name = "lockRemind",value = "锁车提醒"),
            @ApiImplicitParam(name = "airRemoteControllFunc",value = "空调远程控制功能"),
            @ApiImplicitParam(name = "searchFunc",value = "寻车功能"),
            @ApiImplicitParam(name = "carWindowFunc",value = "车窗远程控制功能"),
            @ApiImplicitParam(name = "followMeHomeFunc",value = "伴我回家功能"),
            @ApiImplicitParam(name = "doorControl",value = "车门_后背箱门状态"),
            @ApiImplicitParam(name = "chargeControl",value = "充电控制"),
            @ApiImplicitParam(name = "smallBatteryChargeControl",value = "小电瓶远程充电状态控制"),
            @ApiImplicitParam(name = "airStatus",value = "空调状态"),
            @ApiImplicitParam(name = "searchVehicle",value = "寻车状态"),
            @ApiImplicitParam(name = "carWindowControl",value = "车窗状态"),

            //Farm
            @ApiImplicitParam(name = "setWidth",value = "设置宽幅_农机"),
            @ApiImplicitParam(name = "clearMileage",value = "清除里程_农机"),
            @ApiImplicitParam(name = "clearArea",value = "清除亩数_农机"),
            @ApiImplicitParam(name = "initArea",value = "初始化累计亩数_农机"),
            @ApiImplicitParam(name = "initMileage",value = "初始化累计里程_农机"),
            @ApiImplicitParam(name = "initWidth",value = "初始化宽幅_农机"),
            @ApiImplicitParam(name = "expire",value = "设备不在线时指令保存时间_农机"),

            @ApiImplicitParam(name = "Q208",value = "锁车状态查询_示例品牌"),
            @ApiImplicitParam(name = "S239",value = "主服务器APN,无疑通信拨号访问点"),
            @ApiImplicitParam(name = "S240",value = "主服务器地址(ip或域名)"),
            @ApiImplicitParam(name = "S241",value = "备份服务器地址,ip或域名"),
            @ApiImplicitParam(name = "S242",value = "位置汇报策略",allowableValues = "1,2,3"),
            @ApiImplicitParam(name = "S243",value = "休眠时汇报时间间隔"),
            @ApiImplicitParam(name = "S244",value = "拐点补传角度"),
            @ApiImplicitParam(name = "S245",value = "最高速度"),
            @ApiImplicitParam(name = "S246",value = "超速持续时间"),
            @ApiImplicitParam(name = "S247",value = "车辆所在省域ID"),
            @ApiImplicitParam(name = "S248",value = "车辆所在市域ID"),
            @ApiImplicitParam(name = "S249",value = "车牌号"),
            @ApiImplicitParam(name = "S250",value = "车辆颜色"),
    })
    @RequestMapping(value = "/{environment}/queryParam", method = RequestMethod.POST)
    public String queryParam(@PathVariable("environment") String environment,
                             @RequestParam(required = true)String dids,
                             @RequestParam(required = false)String operUser,
                             @RequestParam(required = false)String operEnvironment,
                             @RequestParam(required = false)String terminalLocalStorageInterval,
                             @RequestParam(required = false)String normalReportInterval,
                             @RequestParam(required = false)String alarmReportInterval,
                             @RequestParam(required = false)String gwDomainNameLength,
                             @RequestParam(required = false)String gwDomainName,
                             @RequestParam(required = false)String gwPort,
                             @RequestParam(required = false)String cmdHardwareVersion,
                             @RequestParam(required = false)String firmwareVersion,
                             @RequestParam(required = false)String heartbeatInterval,
                             @RequestParam(required = false)String terminalResponseOvertime,
                             @RequestParam(required = false)String platformResponseOvertime,
                             @RequestParam(required = false)String nextLoginTime,
                             @RequestParam(required = false)String platformDomainNameLength,
                             @RequestParam(required = false)String platformDomainName,
                             @RequestParam(required = false)String platformPort,
                             @RequestParam(required = false)String samplingMonitoring,
                             @RequestParam(required = false)String VIN,
                             @RequestParam(required = false)String terminalId,
                             @RequestParam(required = false)String terminalWorkTime,
                             @RequestParam(required = false)String terminalSleepTime,
                             @RequestParam(required = false)String terminalSleepStatus,
                             @RequestParam(required = false)String isLock,
                             @RequestParam(required = false)String onlyTypeOfIdentificationDataReport,
                             @RequestParam(required = false)String battCode,
                             @RequestParam(required = false)String motorCode,
                             @RequestParam(required = false)String initBattCode,
                             @RequestParam(required = false)String softwareVersion,
                             @RequestParam(required = false)String reportTimeCycle,
                             @RequestParam(required = false)String deviceSysTime,
                             @RequestParam(required = false)String getRealTimeMsg,
                             @RequestParam(required = false)String getAllMsg,
                             @RequestParam(required = false)String lockEnable,
                             @RequestParam(required = false)String chargeTimes,
                             @RequestParam(required = false)String remindType,
                             @RequestParam(required = false)String motorControllerCode,
                             @RequestParam(required = false)String batteryModel,
                             @RequestParam(required = false)String motorModel,
                             @RequestParam(required = false)String motorControllModel,
                             @RequestParam(required = false)String lockRemind,
                             @RequestParam(required = false)String airRemoteControllFunc,
                             @RequestParam(required = false)String searchFunc,
                             @RequestParam(required = false)String carWindowFunc,
                             @RequestParam(required = false)String followMeHomeFunc,
                             @RequestParam(required = false)String doorControl,
                             @RequestParam(required = false)String chargeControl,
                             @RequestParam(required = false)String smallBatteryChargeControl,
                             @RequestParam(required = false)String airStatus,
                             @RequestParam(required = false)String searchVehicle,
                             @RequestParam(required = false)String carWindowControl,
                            @RequestParam(required = false)String setWidth,
                            @RequestParam(required = false)String clearMileage,
                            @RequestParam(required = false)String clearArea,
                            @RequestParam(required = false)String initArea,
                            @RequestParam(required = false)String initMileage,
                            @RequestParam(required = false)String initWidth,
                            @RequestParam(required = false)Integer expire,
                            @RequestParam(required = false)String Q208,
                            @RequestParam(required = false)String S239,
                            @RequestParam(required = false)String S240,
                            @RequestParam(required = false)String S241,
                            @RequestParam(required = false)String S242,
                            @RequestParam(required = false)String S243,
                            @RequestParam(required = false)String S244,
                            @RequestParam(required = false)String S245,
                            @RequestParam(required = false)String S246,
                            @RequestParam(required = false)String S247,
                            @RequestParam(required = false)String S248,
                            @RequestParam(required = false)String S249,
                            @RequestParam(required = false)String S250
    ){
        // Constants are appended in the order of the checks below: S250 down to S239 first, then
        // Q208, then the named fields. A new flag lands in the list wherever its check is placed.
        List<QueryParamsEnum> list = new ArrayList<>();
        //拼接参数
        if(StrUtil.isNotBlank(S250)) list.add(QueryParamsEnum.车辆颜色);
        // The S codes use Hutool StrUtil.isNotBlank, which treats whitespace-only input as absent.
        // The fields below use commons-lang StringUtils.isNotEmpty, where a single space still
        // counts. For example, S249=" " adds nothing, but VIN=" " adds 车辆vin.
        if(StrUtil.isNotBlank(S249)) list.add(QueryParamsEnum.车牌号);
        // S248 and S247 ask for the city and province region ids. As with every query flag, the
        // number sent in the request is ignored.
        if(StrUtil.isNotBlank(S248)) list.add(QueryParamsEnum.车辆所在市域ID);
        if(StrUtil.isNotBlank(S247)) list.add(QueryParamsEnum.车辆所在省域ID);
        if(StrUtil.isNotBlank(S246)) list.add(QueryParamsEnum.超速持续时间);
        // S246 and S245 ask for the overspeed duration and the top speed, not set them. A value
        // sent with the flag has no effect.
        if(StrUtil.isNotBlank(S245)) list.add(QueryParamsEnum.最高速度);
        if(StrUtil.isNotBlank(S244)) list.add(QueryParamsEnum.拐点补传角度);
        if(StrUtil.isNotBlank(S243)) list.add(QueryParamsEnum.休眠时汇报时间间隔);
        // S242 is documented with values 1, 2 and 3, but any non-blank text adds the same position
        // strategy constant.
        if(StrUtil.isNotBlank(S242)) list.add(QueryParamsEnum.位置汇报策略);
        // S241 and S240 ask for the backup and primary server addresses. The address text given in
        // the request is not forwarded.
        if(StrUtil.isNotBlank(S241)) list.add(QueryParamsEnum.备份服务器地址_IP或域名);
        if(StrUtil.isNotBlank(S240)) list.add(QueryParamsEnum.主服务器地址_IP或域名);
        // S239 adds the APN query constant. It is the last S code, so the server-related constants
        // sit just before Q208 in the list.
        if(StrUtil.isNotBlank(S239)) list.add(QueryParamsEnum.主服和器APN_无线通讯拨号访问点);

        // Presence here is tested with StringUtils.isNotEmpty. Any non-null string with at least
        // one character counts, including whitespace.
        if(StringUtils.isNotEmpty(Q208)) list.add(QueryParamsEnum.锁车状态查询);
        // carWindowControl, searchVehicle and airStatus add state-query constants. Despite their
        // names, nothing is switched on the device from this endpoint.
        if(StringUtils.isNotEmpty(carWindowControl)) list.add(QueryParamsEnum.车窗状态查询);
        if(StringUtils.isNotEmpty(searchVehicle)) list.add(QueryParamsEnum.寻车状态查询);
        if(StringUtils.isNotEmpty(airStatus)) list.add(QueryParamsEnum.空调状态查询);
        // smallBatteryChargeControl and chargeControl add constants named for control, but they
        // travel in the query list like every other flag here.
        if(StringUtils.isNotEmpty(smallBatteryChargeControl)) list.add(QueryParamsEnum.小电瓶远程充电状态控制);
        if(StringUtils.isNotEmpty(chargeControl)) list.add(QueryParamsEnum.充电控制);
        // doorControl maps to the door and trunk state query constant.
        if(StringUtils.isNotEmpty(doorControl)) list.add(QueryParamsEnum.车门_后背箱门状态查询);
        // The four function flags below, from followMeHomeFunc to airRemoteControllFunc, ask
        // whether each feature is enabled. On SetParams the same names carry a value of 1 or 2.
        if(StringUtils.isNotEmpty(followMeHomeFunc)) list.add(QueryParamsEnum.伴我回家功能);
        if(StringUtils.isNotEmpty(carWindowFunc)) list.add(QueryParamsEnum.车窗远程控制功能);
        if(StringUtils.isNotEmpty(searchFunc)) list.add(QueryParamsEnum.寻车功能);
        if(StringUtils.isNotEmpty(airRemoteControllFunc)) list.add(QueryParamsEnum.空调远程控制功能);
        // The three motor and controller fields map to separate constants. The names here
        // (motorControllModel, motorModel) differ from SetParams, which uses motorControllType and
        // motorType.
        if(StringUtils.isNotEmpty(motorControllModel)) list.add(QueryParamsEnum.电机控制器型号);
        if(StringUtils.isNotEmpty(motorModel)) list.add(QueryParamsEnum.电机型号);
        if(StringUtils.isNotEmpty(motorControllerCode)) list.add(QueryParamsEnum.电机控制器编码);
        if(StringUtils.isNotEmpty(remindType)) list.add(QueryParamsEnum.提醒类别);
        if(StringUtils.isNotEmpty(chargeTimes)) list.add(QueryParamsEnum.充电次数);
        if(StringUtils.isNotEmpty(lockEnable)) list.add(QueryParamsEnum.锁车使能);
        // batteryModel is the query-side name. SetParams reads batteryType for the same constant
        // name in SetParamsEnum.
        if(StringUtils.isNotEmpty(batteryModel)) list.add(QueryParamsEnum.电池型号);
        if(StringUtils.isNotEmpty(lockRemind)) list.add(QueryParamsEnum.锁车提醒);
        // Farm-named fields such as initWidth and clearArea only add query constants here. This
        // endpoint does not clear or initialise anything on the device.
        if(StringUtils.isNotEmpty(initWidth)) list.add(QueryParamsEnum.初始化宽幅);
        if(StringUtils.isNotEmpty(initMileage)) list.add(QueryParamsEnum.初始化累计里程);
        if(StringUtils.isNotEmpty(initArea)) list.add(QueryParamsEnum.初始化累计亩数);
        if(StringUtils.isNotEmpty(clearArea)) list.add(QueryParamsEnum.清除亩数);
        // clearMileage and setWidth add their query constants. The numbers a caller sends with
        // them are ignored.
        if(StringUtils.isNotEmpty(clearMileage)) list.add(QueryParamsEnum.清除里程);
        if(StringUtils.isNotEmpty(setWidth)) list.add(QueryParamsEnum.设置宽幅);
        // From here the general terminal parameters follow, each field adding exactly one constant
        // when present.
        if(StringUtils.isNotEmpty(terminalLocalStorageInterval)) list.add(QueryParamsEnum.车载终端本地存储时间周期);
        if(StringUtils.isNotEmpty(normalReportInterval)) list.add(QueryParamsEnum.正常时信息上报时间周期);
        if(StringUtils.isNotEmpty(alarmReportInterval)) list.add(QueryParamsEnum.出现报警时信息上报时间周期);
        // gwDomainNameLength and gwDomainName are separate flags, so a caller may ask for the
        // length without the name.
        if(StringUtils.isNotEmpty(gwDomainNameLength)) list.add(QueryParamsEnum.远程服务与管理平台网关域名长度);
        if(StringUtils.isNotEmpty(gwDomainName)) list.add(QueryParamsEnum.远程服务与管理平台网关域名);
        if(StringUtils.isNotEmpty(gwPort)) list.add(QueryParamsEnum.远程服务与管理平台网关端口);
        if(StringUtils.isNotEmpty(cmdHardwareVersion)) list.add(QueryParamsEnum.硬件版本);
        if(StringUtils.isNotEmpty(firmwareVersion)) list.add(QueryParamsEnum.固件版本);
        // heartbeatInterval and the two overtime fields ask for timing settings. No unit is known
        // or checked at this level.
        if(StringUtils.isNotEmpty(heartbeatInterval)) list.add(QueryParamsEnum.车载终端心跳发送周期);
        if(StringUtils.isNotEmpty(terminalResponseOvertime)) list.add(QueryParamsEnum.终端应答超时时间);
        if(StringUtils.isNotEmpty(platformResponseOvertime)) list.add(QueryParamsEnum.平台应答超时时间);
        // nextLoginTime maps to the interval constant used after three failed logins, per its
        // constant name.
        if(StringUtils.isNotEmpty(nextLoginTime)) list.add(QueryParamsEnum.连续三次登入失败后到下一次登入的间隔时间);
        // The public platform domain length, domain and port are three independent flags.
        if(StringUtils.isNotEmpty(platformDomainNameLength)) list.add(QueryParamsEnum.公共平台域名长度);
        if(StringUtils.isNotEmpty(platformDomainName)) list.add(QueryParamsEnum.公共平台域名);
        if(StringUtils.isNotEmpty(platformPort)) list.add(QueryParamsEnum.公共平台端口);
        if(StringUtils.isNotEmpty(samplingMonitoring)) list.add(QueryParamsEnum.是否处于抽样监测中);
        // VIN and terminalId are requested by flag. The VIN text in the request is not compared or
        // sent.
        if(StringUtils.isNotEmpty(VIN)) list.add(QueryParamsEnum.车辆vin);
        if(StringUtils.isNotEmpty(terminalId)) list.add(QueryParamsEnum.终端id);
        if(StringUtils.isNotEmpty(terminalWorkTime)) list.add(QueryParamsEnum.终端工作时间);
        if(StringUtils.isNotEmpty(terminalSleepTime)) list.add(QueryParamsEnum.终端休眠时间);
        // terminalSleepStatus maps to 终端休眠使能 here, while SetParams uses 终端休眠使能_休眠, a different
        // enum in a different call.
        if(StringUtils.isNotEmpty(terminalSleepStatus)) list.add(QueryParamsEnum.终端休眠使能);
        // isLock maps to the lock and unlock status query. SetParams stores isLock under 解锁状态.
        if(StringUtils.isNotEmpty(isLock)) list.add(QueryParamsEnum.锁车解锁状态);
        if(StringUtils.isNotEmpty(onlyTypeOfIdentificationDataReport)) list.add(QueryParamsEnum.数据上报唯一标识类型);
        if(StringUtils.isNotEmpty(battCode)) list.add(QueryParamsEnum.电池编码);
        if(StringUtils.isNotEmpty(motorCode)) list.add(QueryParamsEnum.电机编码);
        // initBattCode does not map by its name: it adds the 擦除EEPROM constant.
        if(StringUtils.isNotEmpty(initBattCode)) list.add(QueryParamsEnum.擦除EEPROM);
        // softwareVersion adds the st32st86设备版本号 constant. The mapping is fixed here, not derived
        // from the name.
        if(StringUtils.isNotEmpty(softwareVersion)) list.add(QueryParamsEnum.st32st86设备版本号);
        if(StringUtils.isNotEmpty(reportTimeCycle)) list.add(QueryParamsEnum.终端数据上报间隔);
        if(StringUtils.isNotEmpty(deviceSysTime)) list.add(QueryParamsEnum.终端系统时间);
        // getRealTimeMsg and getAllMsg are also plain flags. Their values are ignored and each
        // adds one read constant.
        if(StringUtils.isNotEmpty(getRealTimeMsg)) list.add(QueryParamsEnum.读取终端实时点位信息);
        if(StringUtils.isNotEmpty(getAllMsg)) list.add(QueryParamsEnum.读取终端所有消息);

        // The empty check runs after every flag is scanned. A request with only dids, operUser,
        // operEnvironment or expire yields an empty list, returns 参数不能为空 and is neither logged nor
        // sent.
        if(list.size()<1){
            return "参数不能为空 ";
        }

        // expire is an Integer, so an omitted value arrives as null and becomes INIT_EXPIRE (120).
        // A supplied 0 or negative number is passed on unchanged.
        if(expire==null){
            expire = INIT_EXPIRE;
        }

        // Logs the raw dids string and the chosen constants as fastjson JSON. No request values
        // appear, because none are collected.
        logger.info("参数设置:" + dids + ":" + JSONObject.toJSONString(list));
        // The environment is resolved only after validation. An unknown value does not cause an
        // early return; it becomes 新能源国标.
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        // dids is split on commas without trimming, so "a, b" yields "a" and " b". All ids share
        // one call and one list, and the service reply is returned unchanged as the response body.
        return commandApi.queryParamHttp(cmdEnvironment,Arrays.asList(dids.split(",")),operUser,operEnvironment,expire,list);
    }

    /**
     * Set endpoint. Unlike queryParam, values matter: each present parameter stores its raw string
     * under a SetParamsEnum key, and the whole map is sent once for all ids. Apart from the byte
     * length of S252, nothing is validated or converted here.
     */
    @ApiOperation(value = "参数设置命令")
    @ApiImplicitParams({
            // As on every endpoint, the allowable values in this annotation are not enforced by
            // the code.
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德,非标2轮,非标4轮,国标)", required = true, paramType = "path", allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd,fb,fb4,gb", allowEmptyValue = false),
            @ApiImplicitParam(name = "dids", value = "设备号", required = true),
            @ApiImplicitParam(name = "operUser", value = "操作用户", required = false),
            @ApiImplicitParam(name = "operEnvironment", value = "操作环境", required = false),
            @ApiImplicitParam(name = "terminalLocalStorageInterval", value = "车载终端本地存储时间周期", required = false),
            @ApiImplicitParam(name = "normalReportInterval", value = "正常时信息上报时间周期", required = false),
            @ApiImplicitParam(name = "alarmReportInterval", value = "出现报警时信息上报时间周期", required = false),
            @ApiImplicitParam(name = "gwDomainNameLength", value = "远程服务与管理平台网关域名长度", required = false),
            @ApiImplicitParam(name = "gwDomainName", value = "远程服务与管理平台网关域名", required = false),
            @ApiImplicitParam(name = "gwPort", value = "远程服务与管理平台网关端口", required = false),
            @ApiImplicitParam(name = "heartbeatInterval", value = "车载终端心跳发送周期", required = false),
            @ApiImplicitParam(name = "terminalResponseOvertime", value = "终端应答超时时间", required = false),
            @ApiImplicitParam(name = "platformResponseOvertime", value = "平台应答超时时间", required = false),
            @ApiImplicitParam(name = "nextLoginTime", value = "连续三次登入失败后到下一次登入的间隔时间", required = false),
            @ApiImplicitParam(name = "platformDomainNameLength", value = "公共平台域名长度", required = false),
            @ApiImplicitParam(name = "platformDomainName", value = "公共平台域名", required = false),
            @ApiImplicitParam(name = "platformPort", value = "公共平台端口", required = false),
            @ApiImplicitParam(name = "samplingMonitoring", value = "是否处于抽样监测中", required = false),
            @ApiImplicitParam(name = "VIN", value = "车辆vin", required = false),
            @ApiImplicitParam(name = "terminalId", value = "终端id", required = false),
            @ApiImplicitParam(name = "terminalWorkTime", value = "终端工作时间", required = false),
            @ApiImplicitParam(name = "terminalSleepTime", value = "终端休眠时间", required = false),
            @ApiImplicitParam(name = "terminalSleepStatus", value = "终端休眠使能", required = false),
            @ApiImplicitParam(name = "isLock", value = "锁车解锁状态", required = false),
            @ApiImplicitParam(name = "reportDistanceCycle", value = "上报距离间隔", required = false),
            @ApiImplicitParam(name = "bluetoothPowerSetParam", value = "设定蓝牙功率参数_1至8", required = false, allowableValues = "1,2,3,4,5,6,7,8"),
            @ApiImplicitParam(name = "vibrationSensitivitySetParam", value = "设定震动灵敏度参数_1至8", required = false, allowableValues = "1,2,3,4,5,6,7,8"),
            @ApiImplicitParam(name = "autoLockTimeSetParam", value = "设定自动锁车时间_1至255分钟", required = false),
            @ApiImplicitParam(name = "onlyTypeOfIdentificationDataReport", value = "数据上报唯一标识类型", required = false),
            @ApiImplicitParam(name = "battCode", value = "电池编码", required = false),
            @ApiImplicitParam(name = "motorCode", value = "电机编码", required = false),
            @ApiImplicitParam(name = "initBattCode", value = "擦除 EEPROM", required = false),
            @ApiImplicitParam(name = "lockEnable", value = "锁车使能", required = false),
            @ApiImplicitParam(name = "chargeTimes", value = "充电次数", required = false),
            @ApiImplicitParam(name = "remindType", value = "提醒类别", required = false),
            @ApiImplicitParam(name = "motorControllerCode", value = "电机控制器编码", required = false),
            @ApiImplicitParam(name = "batteryType", value = "电池型号", required = false),
            @ApiImplicitParam(name = "motorType", value = "电机型号", required = false),
            @ApiImplicitParam(name = "motorControllType", value = "电机控制器型号", required = false),
            @ApiImplicitParam(name = "lockRemind", value = "锁车提醒", required = false),
            @ApiImplicitParam(name = "airRemoteControllFunc", value = "空调远程控制功能 1功能开启；2功能关闭", required = false, allowableValues = "1,2"),
            @ApiImplicitParam(name = "searchFunc", value = "寻车功能，1功能开启；2功能关闭", required = false, allowableValues = "1,2"),
            @ApiImplicitParam(name = "carWindowFunc", value = "车窗远程控制功能，1功能开启；2功能关闭", required = false, allowableValues = "1,2"),
            @ApiImplicitParam(name = "followMeHomeFunc", value = "伴我回家功能，1功能开启；2功能关闭", required = false, allowableValues = "1,2"),
            //farm---------农机指令参数设置
            @ApiImplicitParam(name = "systemTime", value = "设置系统时间_农机", required = false),
            @ApiImplicitParam(name = "setWidth", value = "设置宽幅_农机", required = false),
            @ApiImplicitParam(name = "clearMileage", value = "清除里程_农机", required = false),
            @ApiImplicitParam(name = "clearArea", value = "清除亩数_农机", required = false),
            @ApiImplicitParam(name = "initArea", value = "初始化累计亩数_农机", required = false),
            @ApiImplicitParam(name = "initMileage", value = "初始化累计里程_农机", required = false),
            @ApiImplicitParam(name = "initWidth", value = "初始化宽幅_农机", required = false),
            @ApiImplicitParam(name = "depthOption", value = "深度选项_农机(1:左深度传感器, 2:右深度传感器)", required = false, allowableValues = "1,2"),
            @ApiImplicitParam(name = "demarcation", value = "设置标定_农机(1 基准,2 反标, 3 正标)", required = false, allowableValues = "1,2,3"),
            @ApiImplicitParam(name = "demarcationDepth", value = "标定深度_农机", required = false),
            @ApiImplicitParam(name = "standardDepth", value = "深松标准深度_农机", required = false),
            @ApiImplicitParam(name = "expire", value = "设备不在线时指令保存时间_农机", required = false),
            @ApiImplicitParam(name = "setulockpwd", value = "设置解锁密码_农机", required = false, allowableValues = "true,false"),
            @ApiImplicitParam(name = "cleanPwd", value = "是否清除密码位_农机", required = false, allowableValues = "0,1"),
            @ApiImplicitParam(name = "location1", value = "放置位置1_农机(1:车身 2:犁左 3:犁右 4:割台)", required = false, allowableValues = "1,2,3,4"),
            @ApiImplicitParam(name = "location2", value = "放置位置2_农机(1:车身 2:犁左 3:犁右 4:割台)", required = false, allowableValues = "1,2,3,4"),
            @ApiImplicitParam(name = "location3", value = "放置位置3_农机(1:车身 2:犁左 3:犁右 4:割台)", required = false, allowableValues = "1,2,3,4"),
            @ApiImplicitParam(name = "location4", value = "放置位置4_农机(1:车身 2:犁左 3:犁右 4:割台)", required = false, allowableValues = "1,2,3,4"),
            @ApiImplicitParam(name = "percentOfPass", value = "合格率_农机", required = false),
            @ApiImplicitParam(name = "setBaseDepth", value = "标定零点深度_农机", required = false),
            @ApiImplicitParam(name = "setPloughLength", value = "标定犁长_农机", required = false),
            @ApiImplicitParam(name = "autoCalcArea", value = "自动记亩_农机(1:开启 2:关闭)", required = false, allowableValues = "1,2"),
            @ApiImplicitParam(name = "miniWorkAngle", value = "最低角度值_农机", required = false),
            @ApiImplicitParam(name = "maxWorkAngle", value = "作业最高角度值_农机", required = false),
            @ApiImplicitParam(name = "finishWorkAngle", value = "作业结束角度值_农机", required = false),
            @ApiImplicitParam(name = "vcuOper", value = "VCP操作指令全能(1:开启, 2:关闭)", required = false, allowableValues = "1,2"),
            @ApiImplicitParam(name = "isEncrypt", value = "设置报文是否加密(0:不加密, 1:加密)", required = false, allowableValues = "0,1"),
            @ApiImplicitParam(name = "packNum", value = "设置每秒打包个数(1-10)", required = false, allowableValues = "1,2,3,4,5,6,7,8,9,10"),

            //一体化农机
            @ApiImplicitParam(name = "S228", value = "排照数量", required = false),
            @ApiImplicitParam(name = "S239", value = "主服务器APN,无疑通信拨号访问点", required = false),
            @ApiImplicitParam(name = "S240", value = "主服务器地址(ip或域名)", required = false),
            @ApiImplicitParam(name = "S241", value = "备份服务器地址,ip或域名", required = false),
            @ApiImplicitParam(name = "S242", value = "位置汇报策略", required = false, allowableValues = "1,2,3"),
            @ApiImplicitParam(name = "S243", value = "休眠时汇报时间间隔", required = false),
            @ApiImplicitParam(name = "S244", value = "拐点补传角度", required = false),
            @ApiImplicitParam(name = "S245", value = "最高速度", required = false),
            @ApiImplicitParam(name = "S246", value = "超速持续时间", required = false),
            @ApiImplicitParam(name = "S247", value = "车辆所在省域ID", required = false),
            @ApiImplicitParam(name = "S248", value = "车辆所在市域ID", required = false),
            @ApiImplicitParam(name = "S249", value = "车牌号", required = false),
            @ApiImplicitParam(name = "S250", value = "车辆颜色", required = false),
            @ApiImplicitParam(name = "S251", value = "文本信息下发-标志(1:紧急)", required = false, allowableValues = "0,1"),
            @ApiImplicitParam(name = "S252", value = "文本信息下发-内容", required = false),
            @ApiImplicitParam(name = "S253", value = "临时位置跟踪控制-时间间隔", required = false),
            @ApiImplicitParam(name = "S254", value = "临时位置跟踪控制-位置跟踪有效期", required = false),
            @ApiImplicitParam(name = "S255", value = "设置锁车模式", required = false, allowableValues = "0,1,2")
    })
    @RequestMapping(value = "/{environment}/setParams", method = RequestMethod.POST)
    public String SetParams(
            @PathVariable(value = "environment") String environment,
            @RequestParam(required = true) String dids,
            @RequestParam(required = false) String operUser,
            @RequestParam(required = false) String operEnvironment,
            @RequestParam(required = false) String terminalLocalStorageInterval,
            @RequestParam(required = false) String normalReportInterval,
            @RequestParam(required = false) String alarmReportInterval,
            @RequestParam(required = false) String gwDomainNameLength,
            @RequestParam(required = false) String gwDomainName,
            @RequestParam(required = false) String gwPort,
            @RequestParam(required = false) String heartbeatInterval,
            @RequestParam(required = false) String terminalResponseOvertime,
            @RequestParam(required = false) String platformResponseOvertime,
            @RequestParam(required = false) String nextLoginTime,
            @RequestParam(required = false) String platformDomainNameLength,
            @RequestParam(required = false) String platformDomainName,
            @RequestParam(required = false) String platformPort,
            @RequestParam(required = false) String samplingMonitoring,
            @RequestParam(required = false) String VIN,
            @RequestParam(required = false) String terminalId,
            @RequestParam(required = false) String terminalWorkTime,
            @RequestParam(required = false) String terminalSleepTime,
            @RequestParam(required = false) String terminalSleepStatus,
            @RequestParam(required = false) String isLock,
            @RequestParam(required = false) String reportDistanceCycle,
            @RequestParam(required = false) String bluetoothPowerSetParam,
            @RequestParam(required = false) String vibrationSensitivitySetParam,
            @RequestParam(required = false) String autoLockTimeSetParam,
            @RequestParam(required = false) String onlyTypeOfIdentificationDataReport,
            @RequestParam(required = false) String battCode,
            @RequestParam(required = false) String motorCode,
            @RequestParam(required = false) String initBattCode,
            @RequestParam(required = false) String systemTime,
            @RequestParam(required = false) String lockEnable,
            @RequestParam(required = false) String chargeTimes,
            @RequestParam(required = false) String remindType,
            @RequestParam(required = false) String motorControllerCode,
            @RequestParam(required = false) String batteryType,
            @RequestParam(required = false) String motorType,
            @RequestParam(required = false) String motorControllType,
            @RequestParam(required = false) String lockRemind,
            @RequestParam(required = false) String airRemoteControllFunc,
            @RequestParam(required = false) String searchFunc,
            @RequestParam(required = false) String carWindowFunc,
            @RequestParam(required = false) String followMeHomeFunc,
            // farm----农机参数
            @RequestParam(required = false) String setWidth,
            @RequestParam(required = false) String clearMileage,
            @RequestParam(required = false) String clearArea,
            @RequestParam(required = false) String initArea,
            @RequestParam(required = false) String initMileage,
            @RequestParam(required = false) String initWidth,
            @RequestParam(required = false) String depthOption,
            @RequestParam(required = false) String demarcation,
            @RequestParam(required = false) String demarcationDepth,
            @RequestParam(required = false) String standardDepth,
            @RequestParam(required = false) Integer expire,
            @RequestParam(required = false) String setulockpwd,
            @RequestParam(required = false) String cleanPwd,
            @RequestParam(required = false) String ulockdid,
            @RequestParam(required = false) String location1,
            @RequestParam(required = false) String location2,
            @RequestParam(required = false) String location3,
            @RequestParam(required = false) String location4,
            @RequestParam(required = false) String percentOfPass,
            @RequestParam(required = false) String setBaseDepth,
            @RequestParam(required = false) String setPloughLength,
            @RequestParam(required = false) String autoCalcArea,
            @RequestParam(required = false) String miniWorkAngle,
            @RequestParam(required = false) String maxWorkAngle,
            @RequestParam(required = false) String finishWorkAngle,
            @RequestParam(required = false) String vcuOper,
            @RequestParam(required = false) String isEncrypt,
            @RequestParam(required = false) String packNum,
            // 一体机参数
            @RequestParam(required = false) String S228,
            @RequestParam(required = false) String S239,
            @RequestParam(required = false) String S240,
            @RequestParam(required = false) String S241,
            @RequestParam(required = false) String S242,
            @RequestParam(required = false) String S243,
            @RequestParam(required = false) String S244,
            @RequestParam(required = false) String S245,
            @RequestParam(required = false) String S246,
            @RequestParam(required = false) String S247,
            @RequestParam(required = false) String S248,
            @RequestParam(required = false) String S249,
            @RequestParam(required = false) String S250,
            @RequestParam(required = false) String S251,
            @RequestParam(required = false) String S252,
            @RequestParam(required = false) String S253,
            @RequestParam(required = false) String S254,
            @RequestParam(required = false) String S255) {

        // A HashMap has no defined order, so the logged JSON and the service's iteration may not
        // follow the order of the checks. Each parameter has its own constant, so no entry
        // overwrites another.
        Map<SetParamsEnum, String> map = new HashMap<>();

        //一体化农机设置
        if (StrUtil.isNotBlank(S255)) {
            // S255 is documented as 0, 1 or 2, but any non-blank string is stored as the lock
            // mode.
            map.put(SetParamsEnum.设置锁车模式, S255);
        }
        if (StrUtil.isNotBlank(S254)) {
            // S254 and S253 (tracking validity period and interval) are independent. Either may be
            // sent without the other.
            map.put(SetParamsEnum.临时位置跟踪控制_位置跟踪有效期, S254);
        }
        if (StrUtil.isNotBlank(S253)) {
            // The tracking interval is stored as raw text, with no numeric check.
            map.put(SetParamsEnum.临时位置跟踪控制_时间间隔, S253);
        }
        if (StrUtil.isNotBlank(S252)) {
            // Counts bytes in the platform default charset, not characters. With UTF-8, 341
            // Chinese characters take 1023 bytes and pass, while 342 take 1026 and are rejected.
            // The return happens before the rest of the map is built, so nothing in the request is
            // sent.
            if (S252.getBytes().length >= 1024) {
                return "发送失败:文本信息内容长度超过限制";
            }
            // The text is stored as received, without encoding. Only its size was checked.
            map.put(SetParamsEnum.文本信息下发_内容, S252);
        }
        if (StrUtil.isNotBlank(S251)) {
            // S251 is documented as 0 or 1 (1 meaning urgent), but any non-blank value is stored.
            map.put(SetParamsEnum.文本信息下发_标志, S251);
        }
        if (StrUtil.isNotBlank(S250)) {
            // S250 down to S239 store the same server, region and vehicle fields that queryParam
            // reads, this time with their values.
            map.put(SetParamsEnum.车辆颜色, S250);
        }
        if (StrUtil.isNotBlank(S249)) {
            // The plate number S249 is stored as free text.
            map.put(SetParamsEnum.车牌号, S249);
        }
        if (StrUtil.isNotBlank(S248)) {
            map.put(SetParamsEnum.车辆所在市域ID, S248);
        }
        if (StrUtil.isNotBlank(S247)) {
            // The province and city region ids are stored as text. Their numeric form is not
            // checked.
            map.put(SetParamsEnum.车辆所在省域ID, S247);
        }
        if (StrUtil.isNotBlank(S246)) {
            map.put(SetParamsEnum.超速持续时间, S246);
        }
        if (StrUtil.isNotBlank(S245)) {
            // S245 (top speed) and S246 (overspeed duration) are stored separately, even though
            // they work as a pair.
            map.put(SetParamsEnum.最高速度, S245);
        }
        if (StrUtil.isNotBlank(S244)) {
            map.put(SetParamsEnum.拐点补传角度, S244);
        }
        if (StrUtil.isNotBlank(S243)) {
            // S243, the report interval while asleep, is stored raw.
            map.put(SetParamsEnum.休眠时汇报时间间隔, S243);
        }
        if (StrUtil.isNotBlank(S242)) {
            // S242 is documented as 1, 2 or 3 but is stored unchecked.
            map.put(SetParamsEnum.位置汇报策略, S242);
        }
        if (StrUtil.isNotBlank(S241)) {
            map.put(SetParamsEnum.备份服务器地址_IP或域名, S241);
        }
        if (StrUtil.isNotBlank(S240)) {
            // The primary and backup server addresses accept an IP or a domain. No format check is
            // done here.
            map.put(SetParamsEnum.主服务器地址_IP或域名, S240);
        }
        if (StrUtil.isNotBlank(S239)) {
            // S239 stores the APN string for the primary server.
            map.put(SetParamsEnum.主服和器APN_无线通讯拨号访问点, S239);
        }
        if (StrUtil.isNotBlank(S228)) {
            // S228 is the last S code checked with isNotBlank. The named fields below use
            // isNotEmpty.
            map.put(SetParamsEnum.一体机排照数量设置, S228);
        }
        if (StringUtils.isNotEmpty(isEncrypt)) {
            // From here a single space counts as a value and is stored, while the S codes above
            // drop whitespace-only input.
            map.put(SetParamsEnum.设置报文是否加密, isEncrypt);
        }
        if (StringUtils.isNotEmpty(packNum)) {
            // packNum is documented as 1 to 10 but is stored without a range check.
            map.put(SetParamsEnum.设置每10秒打包个数, packNum);
        }
        if (StringUtils.isNotEmpty(percentOfPass)) {
            // percentOfPass, setBaseDepth and setPloughLength are farm calibration values, stored
            // as typed.
            map.put(SetParamsEnum.合格率, percentOfPass);
        }
        if (StringUtils.isNotEmpty(setBaseDepth)) {
            map.put(SetParamsEnum.标定零点深度, setBaseDepth);
        }
        if (StringUtils.isNotEmpty(setPloughLength)) {
            map.put(SetParamsEnum.标定犁长, setPloughLength);
        }
        if (StringUtils.isNotEmpty(autoCalcArea)) {
            // autoCalcArea is documented as 1 (on) or 2 (off), stored unchecked.
            map.put(SetParamsEnum.自动记亩, autoCalcArea);
        }
        if (StringUtils.isNotEmpty(miniWorkAngle)) {
            // The three work-angle values are independent keys. Nothing here requires the minimum
            // to be below the maximum.
            map.put(SetParamsEnum.最低角度值, miniWorkAngle);
        }
        if (StringUtils.isNotEmpty(maxWorkAngle)) {
            map.put(SetParamsEnum.作业最高角度值, maxWorkAngle);
        }
        if (StringUtils.isNotEmpty(finishWorkAngle)) {
            map.put(SetParamsEnum.作业结束角度值, finishWorkAngle);
        }
        if (StringUtils.isNotEmpty(location1)) {
            // location1 to location4 each have their own key, so one request can set all four
            // placements, and two slots may hold the same position code.
            map.put(SetParamsEnum.放置位置1, location1);
        }
        if (StringUtils.isNotEmpty(location2)) {
            map.put(SetParamsEnum.放置位置2, location2);
        }
        if (StringUtils.isNotEmpty(location3)) {
            map.put(SetParamsEnum.放置位置3, location3);
        }
        if (StringUtils.isNotEmpty(location4)) {
            map.put(SetParamsEnum.放置位置4, location4);
        }
        if (StringUtils.isNotEmpty(followMeHomeFunc)) {
            // Each function switch takes 1 (on) or 2 (off) per the docs. Any non-empty value is
            // stored.
            map.put(SetParamsEnum.伴我回家功能, followMeHomeFunc);
        }
        if (StringUtils.isNotEmpty(carWindowFunc)) {
            map.put(SetParamsEnum.车窗远程控制功能, carWindowFunc);
        }
        if (StringUtils.isNotEmpty(searchFunc)) {
            map.put(SetParamsEnum.寻车功能, searchFunc);
        }
        if (StringUtils.isNotEmpty(airRemoteControllFunc)) {
            map.put(SetParamsEnum.空调远程控制功能, airRemoteControllFunc);
        }

        if (StringUtils.isNotEmpty(terminalLocalStorageInterval)) {
            // The general terminal parameters start here, with the same field names as on
            // queryParam, now carrying values.
            map.put(SetParamsEnum.车载终端本地存储时间周期, terminalLocalStorageInterval);
        }
        if (StringUtils.isNotEmpty(normalReportInterval)) {
            map.put(SetParamsEnum.正常时信息上报时间周期, normalReportInterval);
        }
        if (StringUtils.isNotEmpty(alarmReportInterval)) {
            map.put(SetParamsEnum.出现报警时信息上报时间周期, alarmReportInterval);
        }
        if (StringUtils.isNotEmpty(gwDomainNameLength)) {
            // The gateway domain length and the domain itself are separate entries. The code does
            // not check that the length matches the domain.
            map.put(SetParamsEnum.远程服务与管理平台网关域名长度, gwDomainNameLength);
        }
        if (StringUtils.isNotEmpty(gwDomainName)) {
            map.put(SetParamsEnum.远程服务与管理平台网关域名, gwDomainName);
        }
        if (StringUtils.isNotEmpty(gwPort)) {
            map.put(SetParamsEnum.远程服务与管理平台网关端口, gwPort);
        }
        if (StringUtils.isNotEmpty(heartbeatInterval)) {
            // The heartbeat and overtime values are stored as strings. Their units are whatever
            // the device expects.
            map.put(SetParamsEnum.车载终端心跳发送周期, heartbeatInterval);
        }
        if (StringUtils.isNotEmpty(terminalResponseOvertime)) {
            map.put(SetParamsEnum.终端应答超时时间, terminalResponseOvertime);
        }
        if (StringUtils.isNotEmpty(platformResponseOvertime)) {
            map.put(SetParamsEnum.平台应答超时时间, platformResponseOvertime);
        }
        if (StringUtils.isNotEmpty(nextLoginTime)) {
            map.put(SetParamsEnum.连续三次登入失败后到下一次登入的间隔时间, nextLoginTime);
        }
        if (StringUtils.isNotEmpty(platformDomainNameLength)) {
            // The public platform domain length, domain and port are separate keys, and
            // setMultiGateway and setTriple2 reuse the domain and port keys.
            map.put(SetParamsEnum.公共平台域名长度, platformDomainNameLength);
        }
        if (StringUtils.isNotEmpty(platformDomainName)) {
            map.put(SetParamsEnum.公共平台域名, platformDomainName);
        }
        if (StringUtils.isNotEmpty(platformPort)) {
            map.put(SetParamsEnum.公共平台端口, platformPort);
        }
        if (StringUtils.isNotEmpty(samplingMonitoring)) {
            map.put(SetParamsEnum.是否处于抽样监测中, samplingMonitoring);
        }
        if (StringUtils.isNotEmpty(VIN)) {
            // VIN and terminalId are written to the device as given.
            map.put(SetParamsEnum.车辆vin, VIN);
        }
        if (StringUtils.isNotEmpty(terminalId)) {
            map.put(SetParamsEnum.终端id, terminalId);
        }
        if (StringUtils.isNotEmpty(terminalWorkTime)) {
            map.put(SetParamsEnum.终端工作时间, terminalWorkTime);
        }
        if (StringUtils.isNotEmpty(terminalSleepTime)) {
            map.put(SetParamsEnum.终端休眠时间, terminalSleepTime);
        }
        if (StringUtils.isNotEmpty(terminalSleepStatus)) {
            // terminalSleepStatus is stored under 终端休眠使能_休眠, not under the query-side constant
            // name.
            map.put(SetParamsEnum.终端休眠使能_休眠, terminalSleepStatus);
        }
        if (StringUtils.isNotEmpty(isLock)) {
            // isLock is stored under 解锁状态 with its raw value.
            map.put(SetParamsEnum.解锁状态, isLock);
        }
        if (StringUtils.isNotEmpty(reportDistanceCycle)) {
            // reportDistanceCycle appears only on this endpoint and has no query counterpart
            // above.
            map.put(SetParamsEnum.上报距离间隔, reportDistanceCycle);
        }
        if (StringUtils.isNotEmpty(bluetoothPowerSetParam)) {
            // The Bluetooth power and vibration sensitivity values are documented as 1 to 8, but
            // no range is checked.
            map.put(SetParamsEnum.设定蓝牙功率参数_1至8, bluetoothPowerSetParam);
        }
        if (StringUtils.isNotEmpty(vibrationSensitivitySetParam)) {
            map.put(SetParamsEnum.设定震动灵敏度参数_1至8, vibrationSensitivitySetParam);
        }
        if (StringUtils.isNotEmpty(autoLockTimeSetParam)) {
            // The auto-lock time is documented as 1 to 255 minutes but is stored unchecked.
            map.put(SetParamsEnum.设定自动锁车时间_1至255分钟, autoLockTimeSetParam);
        }
        if (StringUtils.isNotEmpty(onlyTypeOfIdentificationDataReport)) {
            map.put(SetParamsEnum.数据上报唯一标识类型, onlyTypeOfIdentificationDataReport);
        }
        if (StringUtils.isNotEmpty(battCode)) {
            map.put(SetParamsEnum.电池编码, battCode);
        }
        if (StringUtils.isNotEmpty(motorCode)) {
            map.put(SetParamsEnum.电机编码, motorCode);
        }
        if (StringUtils.isNotEmpty(initBattCode)) {
            // initBattCode stores its value under 擦除EEPROM, the same mapping queryParam uses.
            map.put(SetParamsEnum.擦除EEPROM, initBattCode);
        }
        if (StringUtils.isNotEmpty(lockEnable)) {
            map.put(SetParamsEnum.锁车使能, lockEnable);
        }
        if (StringUtils.isNotEmpty(chargeTimes)) {
            map.put(SetParamsEnum.充电次数, chargeTimes);
        }
        if (StringUtils.isNotEmpty(remindType)) {
            map.put(SetParamsEnum.提醒类别, remindType);
        }
        if (StringUtils.isNotEmpty(motorControllerCode)) {
            map.put(SetParamsEnum.电机控制器编码, motorControllerCode);
        }
        if (StringUtils.isNotEmpty(batteryType)) {
            // batteryType, motorType and motorControllType are the set-side names for the model
            // fields that queryParam calls batteryModel, motorModel and motorControllModel.
            map.put(SetParamsEnum.电池型号, batteryType);
        }
        if (StringUtils.isNotEmpty(motorType)) {
            map.put(SetParamsEnum.电机型号, motorType);
        }
        if (StringUtils.isNotEmpty(motorControllType)) {
            map.put(SetParamsEnum.电机控制器型号, motorControllType);
        }
        if (StringUtils.isNotEmpty(lockRemind)) {
            // lockRemind is the last general field. The farm-specific keys follow.
            map.put(SetParamsEnum.锁车提醒, lockRemind);
        }//farm
        if (StringUtils.isNotEmpty(systemTime)) {
            // systemTime exists only on this endpoint and is stored as typed.
            map.put(SetParamsEnum.设置终端系统时间, systemTime);
        }
        if (StringUtils.isNotEmpty(setWidth)) {
            // The farm width, mileage and area fields carry values here, unlike the flag-only
            // query endpoint.
            map.put(SetParamsEnum.设置宽幅, setWidth);
        }
        if (StringUtils.isNotEmpty(clearMileage)) {
            map.put(SetParamsEnum.清除里程, clearMileage);
        }
        if (StringUtils.isNotEmpty(clearArea)) {
            map.put(SetParamsEnum.清除亩数, clearArea);
        }
        if (StringUtils.isNotEmpty(initArea)) {
            map.put(SetParamsEnum.初始化累计亩数, initArea);
        }
        if (StringUtils.isNotEmpty(initMileage)) {
            map.put(SetParamsEnum.初始化累计里程, initMileage);
        }
        if (StringUtils.isNotEmpty(initWidth)) {
            map.put(SetParamsEnum.初始化宽幅, initWidth);
        }
        if (StringUtils.isNotEmpty(depthOption)) {
            // depthOption, demarcation, demarcationDepth and standardDepth together describe depth
            // calibration, but each is stored independently, with no cross-check.
            map.put(SetParamsEnum.深度选项, depthOption);
        }
        if (StringUtils.isNotEmpty(demarcation)) {
            map.put(SetParamsEnum.设置标定, demarcation);
        }
        if (StringUtils.isNotEmpty(demarcationDepth)) {
            map.put(SetParamsEnum.标定深度, demarcationDepth);
        }
        if (StringUtils.isNotEmpty(standardDepth)) {
            map.put(SetParamsEnum.深松标准深度, standardDepth);
        }
        if (StringUtils.isNotEmpty(setulockpwd)) {
            // setulockpwd is documented as true or false, and cleanPwd as 0 or 1. Both are stored
            // unchecked.
            map.put(SetParamsEnum.设置解锁密码, setulockpwd);
        }
        if (StringUtils.isNotEmpty(cleanPwd)) {
            map.put(SetParamsEnum.清除密码位, cleanPwd);
        }
        if (StringUtils.isNotEmpty(ulockdid)) {
            // ulockdid is stored under 解锁设备号 as received.
            map.put(SetParamsEnum.解锁设备号, ulockdid);
        }
        if (StringUtils.isNotEmpty(vcuOper)) {
            // vcuOper is documented as 1 or 2 and is stored without a check.
            map.put(SetParamsEnum.设置vcu操作指令使能, vcuOper);
        }
        // The map is empty only when no optional parameter had content. An oversized S252 has
        // already returned above, so its message comes first.
        if (map.size() < 1) {
            return "参数不能为空";
        }
        // The same INIT_EXPIRE default as queryParam applies to a missing expire.
        if (expire == null) {
            expire = INIT_EXPIRE;
        }
        // Logs every key and value in the map as JSON, together with the raw id string.
        logger.info("参数设置:" + dids + ":" + JSONObject.toJSONString(map));
        // getEnvironment is resolved last, so an invalid path segment never stops a request. It
        // falls to 新能源国标.
        CmdEnvironment cmdEnvironment = getEnvironment(environment);


        // All ids share one map and one call. The reply text is returned as the response body.
        return commandApi.setParamHttp(cmdEnvironment, Arrays.asList(dids.split(",")), operUser,
                operEnvironment, expire, map);
    }

    /**
     * 终端控制指令
     * farm 农机
     * fb 非标
     * farm_gb4  农机国标4
     * farm_gb6  农机国标6
     * gb   国标升级
     * farm_lsd 农机力士德
     * fb4   四轮非标
     */
    @ApiOperation(value = "终端控制指令")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德,非标2轮,非标4轮,国标)",
                    required = true,
                    paramType = "path",
                    allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd,fb,fb4,gb",
                    allowEmptyValue = false),
            @ApiImplicitParam(
                    name = "dids",
                    value = "设备号",
                    required = true),

            @ApiImplicitParam(
                    name = "operUser",
                    value = "操作用户",
                    required = false),
            @ApiImplicitParam(
                    name = "operEnvironment",
                    value = "操作环境",
                    required = false),
            @ApiImplicitParam(
                    name = "KEY",
                    value = "命令ID(国标升级)",
                    required = false),
            @ApiImplicitParam(
                    name = "VALUE",
                    value = "命令参数(国标升级)",
                    required = false),

            @ApiImplicitParam(
                    name = "B001",
                    value = "启动/关闭终端防盗状态(0 撤防 ，1 设防)",
                    required = false,
                    allowableValues = "0,1"),
            @ApiImplicitParam(
                    name = "B002",
                    value = "启动/关闭 ACC输出(0 关闭. 1 启动)",
                    required = false,
                    allowableValues = "0,1"),
            @ApiImplicitParam(
                    name = "B003",
                    value = "启动/关闭锁车输出(0 解锁. 1 锁车)",
                    required = false,
                    allowableValues = "0,1"),
            @ApiImplicitParam(
                    name = "B004",
                    value = "终端巡检指令",
                    required = false),
            @ApiImplicitParam(
                    name = "B005",
                    value = "远程寻车指令(1 开启寻车,2 关闭寻车)",
                    required = false,
                    allowableValues = "1,2"),
            @ApiImplicitParam(
                    name = "B006",
                    value = "车门控制，1开启；2关闭",
                    required = false,
                    allowableValues = "1,2"),
            @ApiImplicitParam(
                    name = "B007",
                    value = "后背箱门控制，1开启；2关闭",
                    required = false,
                    allowableValues = "1,2"),
            @ApiImplicitParam(
                    name = "B008",
                    value = "充电控制，1充电开启；2充电关闭",
                    required = false,
                    allowableValues = "1,2"),
            @ApiImplicitParam(
                    name = "B009",
                    value = "小电瓶远程充电控制，1开启；2关闭",
                    required = false,
                    allowableValues = "1,2"),
            @ApiImplicitParam(
                    name = "B010",
                    value = "空调系统模式控制，1制冷；2制热",
                    required = false,
                    allowableValues = "1,2"),
            @ApiImplicitParam(
                    name = "B011",
                    value = "空调风量调节",
                    required = false,
                    allowableValues = "1,2,3,4,5,6,7,8"),
            @ApiImplicitParam(
                    name = "B012",
                    value = "空调出风模式设置",
                    required = false,
                    allowableValues = "1,2,3,4,5,6,7,8"),
            @ApiImplicitParam(
                    name = "B013",
                    value = "空调温度设置",
                    required = false,
                    allowableValues = "5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32"),
            @ApiImplicitParam(
                    name = "B014",
                    value = "空调循环模式设置:1,内循环; 2,外循环",
                    required = false,
                    allowableValues = "1,2"),
            @ApiImplicitParam(
                    name = "B015",
                    value = "后除霜加热指令:1,不加热; 2,加热",
                    required = false,
                    allowableValues = "1,2"),
            @ApiImplicitParam(
                    name = "B016",
                    value = "左前窗控制:1,上升 ;2,下降",
                    required = false,
                    allowableValues = "1,2"),
            @ApiImplicitParam(
                    name = "B017",
                    value = "右前窗控制:1,上升 ;2,下降",
                    required = false,
                    allowableValues = "1,2"),
            @ApiImplicitParam(
                    name = "B018",
                    value = "左后窗控制:1,上升 ;2,下降",
                    required = false,
                    allowableValues = "1,2"),
            @ApiImplicitParam(
                    name = "B019",
                    value = "右后窗控制:1,上升 ;2,下降",
                    required = false,
                    allowableValues = "1,2"),
            @ApiImplicitParam(
                    name = "B020",
                    value = "天窗控制:1,半开 ;2,关闭;3,全开",
                    required = false,
                    allowableValues = "1,2,3"),
            @ApiImplicitParam(
                    name = "B021",
                    value = "限速功能(240:未限速, 241:低等级限速, 242:中等级限速, 243:高等级限速)",
                    required = false,
                    allowableValues = "240,241,242,243"),
            @ApiImplicitParam(
                    name = "B022",
                    value = "终端复位_重启",
                    required = false,
                    allowableValues = "1"),
            @ApiImplicitParam(
                    name = "B023",
                    value = "断油电",
                    required = false,
                    allowableValues = "1"),
            @ApiImplicitParam(
                    name = "B024",
                    value = "通油电",
                    required = false,
                    allowableValues = "1"),
            @ApiImplicitParam(
                    name = "B025",
                    value = "位置信息上报",
                    required = false,
                    allowableValues = "1"),
            @ApiImplicitParam(name = "F001",
                    value = "车辆基本信息变更结果通知_农机"
                            + "(0：成功/确认；1：失败；2：消息有误；3：不支持；4：需要重新登录)",
                    required = false,
                    allowableValues = "0,1,2,3,4"),
            @ApiImplicitParam(name = "F002", value = "解锁(工程机械:0：解锁)",
                    required = false, allowableValues = "0"),

            @ApiImplicitParam(name = "F003",
                    value = "锁车(工程机械:"
                            + "0:一级锁车, 1:二级锁车 ,2:三级锁车,3:四级锁车, 4:五级锁车, 5:六级锁车)",
                    required = false,
                    allowableValues = "0,1,2,3,4,5"),

            @ApiImplicitParam(name = "F004",
                    value = "打开关闭锁车(工程机械:"
                            + "0:打开锁车 1:关闭锁车 2:重置锁车状态)",
                    required = false, allowableValues = "0,1,2"),
            @ApiImplicitParam(name = "expire", value = "设备不在线时指令保存时间_农机",
                    required = false),
    })
    @RequestMapping(value = "/{environment}/terminalControl", method = RequestMethod.POST)
    public String terminalControl(@PathVariable("environment") String environment,

            @RequestParam(required = true) String dids,

            @RequestParam(required = false) String operUser,
            @RequestParam(required = false) String operEnvironment,
            @RequestParam(required = false) String KEY,
            @RequestParam(required = false) String VALUE,

            @RequestParam(required = false) String B001,
            @RequestParam(required = false) String B002,
            @RequestParam(required = false) String B003,
            @RequestParam(required = false) String B004,
            @RequestParam(required = false) String B005,
            @RequestParam(required = false) String B006,
            @RequestParam(required = false) String B007,
            @RequestParam(required = false) String B008,
            @RequestParam(required = false) String B009,
            @RequestParam(required = false) String B010,
            @RequestParam(required = false) String B011,
            @RequestParam(required = false) String B012,
            @RequestParam(required = false) String B013,
            @RequestParam(required = false) String B014,
            @RequestParam(required = false) String B015,
            @RequestParam(required = false) String B016,
            @RequestParam(required = false) String B017,
            @RequestParam(required = false) String B018,
            @RequestParam(required = false) String B019,
            @RequestParam(required = false) String B020,
            @RequestParam(required = false) String B021,
            @RequestParam(required = false) String B022,
            @RequestParam(required = false) String B023,
            @RequestParam(required = false) String B024,
            @RequestParam(required = false) String B025,

            @RequestParam(required = false) String F001,
            @RequestParam(required = false) String F002,
            @RequestParam(required = false) String F003,
            @RequestParam(required = false) String F004,
            @RequestParam(required = false) Integer expire) {

        // Wall-clock start in milliseconds, used only for the elapsed time logged after the
        // service call.
        long start = System.currentTimeMillis();
        // Logged at warn level with the raw id string and the start timestamp, alongside the later
        // call and end logs.
        logger.warn("请求到达controller:{}, {}", dids, start);

        // Constants are added in check order: B025 down to B006 first, then B001 to B005, then
        // F001 to F004.
        List<TerminalControlEnum> list = new ArrayList<TerminalControlEnum>();

        // B025, B024, B023, B022, B004 and B005 are presence-only: their constant is added
        // whatever value is sent. B005=2 adds the same 远程寻车指令 as B005=1.
        if (StringUtils.isNotEmpty(B025)) {
            list.add(TerminalControlEnum.位置信息上报);
        }
        if (StringUtils.isNotEmpty(B024)) {
            list.add(TerminalControlEnum.通油电);

        }
        if (StringUtils.isNotEmpty(B023)) {
            list.add(TerminalControlEnum.断油电);
        }
        if (StringUtils.isNotEmpty(B022)) {
            list.add(TerminalControlEnum.终端复位_重启);
        }
        if (StringUtils.isNotEmpty(B021)) {
            // Multi-valued codes compare the raw string with each constant's getValue(). A value
            // that matches none of the four adds nothing and may leave the list empty.
            if (B021.equals(TerminalControlEnum.限速功能_不限速.getValue())) {
                list.add(TerminalControlEnum.限速功能_不限速);
            } else if (B021.equals(TerminalControlEnum.限速功能_低等级限速.getValue())) {
                list.add(TerminalControlEnum.限速功能_低等级限速);
            } else if (B021.equals(TerminalControlEnum.限速功能_中等级限速.getValue())) {
                list.add(TerminalControlEnum.限速功能_中等级限速);
            } else if (B021.equals(TerminalControlEnum.限速功能_高等级限速.getValue())) {
                list.add(TerminalControlEnum.限速功能_高等级限速);
            }
        }
        if (StringUtils.isNotEmpty(B020)) {
            // B020 works differently from the other codes: its last else has no comparison. Any
            // value that matches neither the half-open nor the close constant selects 天窗控制_全开.
            if (B020.equals(TerminalControlEnum.天窗控制_半开.getValue())) {
                list.add(TerminalControlEnum.天窗控制_半开);
            } else if (B020.equals(TerminalControlEnum.天窗控制_关闭.getValue())) {
                list.add(TerminalControlEnum.天窗控制_关闭);
            } else {
                list.add(TerminalControlEnum.天窗控制_全开);
            }
        }
        if (StringUtils.isNotEmpty(B019)) {
            // The four window codes B016 to B019 are independent, so one request may move all four
            // windows, each adding its own constant.
            if (B019.equals(TerminalControlEnum.右后窗控制_上升.getValue())) {
                list.add(TerminalControlEnum.右后窗控制_上升);
            } else if (B019.equals(TerminalControlEnum.右后窗控制_下降.getValue())) {
                list.add(TerminalControlEnum.右后窗控制_下降);
            }
        }
        if (StringUtils.isNotEmpty(B018)) {
            if (B018.equals(TerminalControlEnum.左后窗控制_上升.getValue())) {
                list.add(TerminalControlEnum.左后窗控制_上升);
            } else if (B018.equals(TerminalControlEnum.左后窗控制_下降.getValue())) {
                list.add(TerminalControlEnum.左后窗控制_下降);
            }
        }
        if (StringUtils.isNotEmpty(B017)) {
            if (B017.equals(TerminalControlEnum.右前窗控制_上升.getValue())) {
                list.add(TerminalControlEnum.右前窗控制_上升);
            } else if (B017.equals(TerminalControlEnum.右前窗控制_下降.getValue())) {
                list.add(TerminalControlEnum.右前窗控制_下降);
            }
        }
        if (StringUtils.isNotEmpty(B016)) {
            if (B016.equals(TerminalControlEnum.左前窗控制_上升.getValue())) {
                list.add(TerminalControlEnum.左前窗控制_上升);
            } else if (B016.equals(TerminalControlEnum.左前窗控制_下降.getValue())) {
                list.add(TerminalControlEnum.左前窗控制_下降);
            }
        }
        if (StringUtils.isNotEmpty(B015)) {
            // B015 accepts only the two values of its constants. Anything else adds nothing.
            if (B015.equals(TerminalControlEnum.后除霜加热指令_不加热.getValue())) {
                list.add(TerminalControlEnum.后除霜加热指令_不加热);
            } else if (B015.equals(TerminalControlEnum.后除霜加热指令_加热.getValue())) {
                list.add(TerminalControlEnum.后除霜加热指令_加热);
            }
        }
        if (StringUtils.isNotEmpty(B014)) {
            // B014 picks inner or outer circulation by exact string equality.
            if (B014.equals(TerminalControlEnum.空调循环模式设置_内循环.getValue())) {
                list.add(TerminalControlEnum.空调循环模式设置_内循环);
            } else if (B014
                    .equals(TerminalControlEnum.空调循环模式设置_外循环.getValue())) {
                list.add(TerminalControlEnum.空调循环模式设置_外循环);
            }
        }
        if (StringUtils.isNotEmpty(B013)) {
            // B013 walks 28 constants, for temperatures 5 to 32, in order. Matching is exact
            // string equality with getValue(), so any other form of the number adds nothing.
            if (B013.equals(TerminalControlEnum.空调温度设置_5.getValue())) {
                list.add(TerminalControlEnum.空调温度设置_5);
            } else if (B013.equals(TerminalControlEnum.空调温度设置_6.getValue())) {
                list.add(TerminalControlEnum.空调温度设置_6);
            } else if (B013.equals(TerminalControlEnum.空调温度设置_7.getValue())) {
                list.add(TerminalControlEnum.空调温度设置_7);
            } else if (B013.equals(TerminalControlEnum.空调温度设置_8.getValue())) {
                list.add(TerminalControlEnum.空调温度设置_8);
            } else if (B013.equals(TerminalControlEnum.空调温度设置_9.getValue())) {
                list.add(TerminalControlEnum.空调温度设置_9);
            } else if (B013.equals(TerminalControlEnum.空调温度设置_10.getValue())) {
                list.add(TerminalControlEnum.空调温度设置_10);
            } else if (B013.equals(TerminalControlEnum.空调温度设置_11.getValue())) {
                list.add(TerminalControlEnum.空调温度设置_11);
            } else if (B013.equals(TerminalControlEnum.空调温度设置_12.getValue())) {
                list.add(TerminalControlEnum.空调温度设置_12);
            } else if (B013.equals(TerminalControlEnum.空调温度设置_13.getValue())) {
                list.add(TerminalControlEnum.空调温度设置_13);
            } else if (B013.equals(TerminalControlEnum.空调温度设置_14.getValue())) {
                list.add(TerminalControlEnum.空调温度设置_14);
            } else if (B013.equals(TerminalControlEnum.空调温度设置_15.getValue())) {
                list.add(TerminalControlEnum.空调温度设置_15);
            } else if (B013.equals(TerminalControlEnum.空调温度设置_16.getValue())) {
                list.add(TerminalControlEnum.空调温度设置_16);
            } else if (B013.equals(TerminalControlEnum.空调温度设置_17.getValue())) {
                list.add(TerminalControlEnum.空调温度设置_17);
            } else if (B013.equals(TerminalControlEnum.空调温度设置_18.getValue())) {
                list.add(TerminalControlEnum.空调温度设置_18);
            } else if (B013.equals(TerminalControlEnum.空调温度设置_19.getValue())) {
                list.add(TerminalControlEnum.空调温度设置_19);
            } else if (B013.equals(TerminalControlEnum.空调温度设置_20.getValue())) {
                list.add(TerminalControlEnum.空调温度设置_20);
            } else if (B013.equals(TerminalControlEnum.空调温度设置_21.getValue())) {
                list.add(TerminalControlEnum.空调温度设置_21);
            } else if (B013.equals(TerminalControlEnum.空调温度设置_22.getValue())) {
                list.add(TerminalControlEnum.空调温度设置_22);
            } else if (B013.equals(TerminalControlEnum.空调温度设置_23.getValue())) {
                list.add(TerminalControlEnum.空调温度设置_23);
            } else if (B013.equals(TerminalControlEnum.空调温度设置_24.getValue())) {
                list.add(TerminalControlEnum.空调温度设置_24);
            } else if (B013.equals(TerminalControlEnum.空调温度设置_25.getValue())) {
                list.add(TerminalControlEnum.空调温度设置_25);
            } else if (B013.equals(TerminalControlEnum.空调温度设置_26.getValue())) {
                list.add(TerminalControlEnum.空调温度设置_26);
            } else if (B013.equals(TerminalControlEnum.空调温度设置_27.getValue())) {
                list.add(TerminalControlEnum.空调温度设置_27);
            } else if (B013.equals(TerminalControlEnum.空调温度设置_28.getValue())) {
                list.add(TerminalControlEnum.空调温度设置_28);
            } else if (B013.equals(TerminalControlEnum.空调温度设置_29.getValue())) {
                list.add(TerminalControlEnum.空调温度设置_29);
            } else if (B013.equals(TerminalControlEnum.空调温度设置_30.getValue())) {
                list.add(TerminalControlEnum.空调温度设置_30);
            } else if (B013.equals(TerminalControlEnum.空调温度设置_31.getValue())) {
                list.add(TerminalControlEnum.空调温度设置_31);
            } else if (B013.equals(TerminalControlEnum.空调温度设置_32.getValue())) {
                list.add(TerminalControlEnum.空调温度设置_32);
            }
        }
        if (StringUtils.isNotEmpty(B012)) {
            // B012 checks the eight air-outlet modes in order, and an unmatched value adds
            // nothing.
            if (B012.equals(TerminalControlEnum.空调出风模式设置_1.getValue())) {
                list.add(TerminalControlEnum.空调出风模式设置_1);
            } else if (B012
                    .equals(TerminalControlEnum.空调出风模式设置_2.getValue())) {
                list.add(TerminalControlEnum.空调出风模式设置_2);
            } else if (B012
                    .equals(TerminalControlEnum.空调出风模式设置_3.getValue())) {
                list.add(TerminalControlEnum.空调出风模式设置_3);
            } else if (B012
                    .equals(TerminalControlEnum.空调出风模式设置_4.getValue())) {
                list.add(TerminalControlEnum.空调出风模式设置_4);
            } else if (B012
                    .equals(TerminalControlEnum.空调出风模式设置_5.getValue())) {
                list.add(TerminalControlEnum.空调出风模式设置_5);
            } else if (B012
                    .equals(TerminalControlEnum.空调出风模式设置_6.getValue())) {
                list.add(TerminalControlEnum.空调出风模式设置_6);
            } else if (B012
                    .equals(TerminalControlEnum.空调出风模式设置_7.getValue())) {
                list.add(TerminalControlEnum.空调出风模式设置_7);
            } else if (B012
                    .equals(TerminalControlEnum.空调出风模式设置_8.getValue())) {
                list.add(TerminalControlEnum.空调出风模式设置_8);
            }
        }
        if (StringUtils.isNotEmpty(B011)) {
            // B011 works the same way for the eight fan-speed levels.
            if (B011.equals(TerminalControlEnum.空调风量调节_1.getValue())) {
                list.add(TerminalControlEnum.空调风量调节_1);
            } else if (B011.equals(TerminalControlEnum.空调风量调节_2.getValue())) {
                list.add(TerminalControlEnum.空调风量调节_2);
            } else if (B011.equals(TerminalControlEnum.空调风量调节_3.getValue())) {
                list.add(TerminalControlEnum.空调风量调节_3);
            } else if (B011.equals(TerminalControlEnum.空调风量调节_4.getValue())) {
                list.add(TerminalControlEnum.空调风量调节_4);
            } else if (B011.equals(TerminalControlEnum.空调风量调节_5.getValue())) {
                list.add(TerminalControlEnum.空调风量调节_5);
            } else if (B011.equals(TerminalControlEnum.空调风量调节_6.getValue())) {
                list.add(TerminalControlEnum.空调风量调节_6);
            } else if (B011.equals(TerminalControlEnum.空调风量调节_7.getValue())) {
                list.add(TerminalControlEnum.空调风量调节_7);
            } else if (B011.equals(TerminalControlEnum.空调风量调节_8.getValue())) {
                list.add(TerminalControlEnum.空调风量调节_8);
            }
        }
        if (StringUtils.isNotEmpty(B010)) {
            // B010 selects cooling or heating, and nothing for any other value.
            if (B010.equals(TerminalControlEnum.空调系统模式控制_制冷.getValue())) {
                list.add(TerminalControlEnum.空调系统模式控制_制冷);
            } else if (B010
                    .equals(TerminalControlEnum.空调系统模式控制_制热.getValue())) {
                list.add(TerminalControlEnum.空调系统模式控制_制热);
            }
        }
        if (StringUtils.isNotEmpty(B009)) {
            // B009 switches small-battery charging on or off.
            if (B009.equals(TerminalControlEnum.小电瓶远程充电控制_开启.getValue())) {
                list.add(TerminalControlEnum.小电瓶远程充电控制_开启);
            } else if (B009
                    .equals(TerminalControlEnum.小电瓶远程充电控制_关闭.getValue())) {
                list.add(TerminalControlEnum.小电瓶远程充电控制_关闭);
            }
        }
        if (StringUtils.isNotEmpty(B008)) {
            // B008 tests the close value before the open value. The two are exclusive, so the
            // order does not change the result.
            if (B008.equals(TerminalControlEnum.充电控制_关闭.getValue())) {
                list.add(TerminalControlEnum.充电控制_关闭);
            } else if (B008.equals(TerminalControlEnum.充电控制_开启.getValue())) {
                list.add(TerminalControlEnum.充电控制_开启);
            }
        }
        if (StringUtils.isNotEmpty(B007)) {
            // B007 (trunk) and B006 (door) are independent codes, so both may be sent together.
            if (B007.equals(TerminalControlEnum.后背箱门控制_开启.getValue())) {
                list.add(TerminalControlEnum.后背箱门控制_开启);
            } else if (B007
                    .equals(TerminalControlEnum.后背箱门控制_关闭.getValue())) {
                list.add(TerminalControlEnum.后背箱门控制_关闭);
            }
        }
        if (StringUtils.isNotEmpty(B006)) {
            if (B006.equals(TerminalControlEnum.车门控制_关闭.getValue())) {
                list.add(TerminalControlEnum.车门控制_关闭);
            } else if (B006.equals(TerminalControlEnum.车门控制_开启.getValue())) {
                list.add(TerminalControlEnum.车门控制_开启);
            }
        }

        // B001 to B003 are checked after B006 to B025, so their constants come later in the list
        // even though their codes are lower.
        if (StringUtils.isNotEmpty(B001)) {
            if (B001.equals(TerminalControlEnum.启动终端防盗状态.getValue())) {
                list.add(TerminalControlEnum.启动终端防盗状态);
            } else if (B001
                    .equals(TerminalControlEnum.关闭终端防盗状态.getValue())) {
                list.add(TerminalControlEnum.关闭终端防盗状态);
            }
        }
        if (StringUtils.isNotEmpty(B002)) {
            // B002 turns the ACC output on or off by matching its constant values.
            if (B002.equals(TerminalControlEnum.启动ACC输出.getValue())) {
                list.add(TerminalControlEnum.启动ACC输出);
            } else if (B002.equals(TerminalControlEnum.关闭ACC输出.getValue())) {
                list.add(TerminalControlEnum.关闭ACC输出);
            }
        }
        if (StringUtils.isNotEmpty(B003)) {
            // B003 selects lock or unlock by matching its constant values. An unmatched value adds
            // nothing.
            if (B003.equals(TerminalControlEnum.锁车.getValue())) {
                list.add(TerminalControlEnum.锁车);
            } else if (B003.equals(TerminalControlEnum.解锁.getValue())) {
                list.add(TerminalControlEnum.解锁);
            }
        }
        if (StringUtils.isNotEmpty(B004)) {
            // B004 and B005 add their constants whatever value they carry.
            list.add(TerminalControlEnum.终端巡检指令);
        }
        if (StringUtils.isNotEmpty(B005)) {
            list.add(TerminalControlEnum.远程寻车指令);
        }
        if (StringUtils.isNotEmpty(F001)) {
            // F001 uses five separate ifs, not else-if. Each compares its constant's value with
            // F001 and adds that constant when they are equal.
            if (TerminalControlEnum.车辆基本信息变更成功.getValue().equals(F001)) {
                list.add(TerminalControlEnum.车辆基本信息变更成功);
            }
            if (TerminalControlEnum.车辆基本信息变更失败.getValue().equals(F001)) {
                list.add(TerminalControlEnum.车辆基本信息变更失败);
            }
            if (TerminalControlEnum.车辆基本信息变更消息有误.getValue().equals(F001)) {
                list.add(TerminalControlEnum.车辆基本信息变更消息有误);
            }
            if (TerminalControlEnum.车辆基本信息变更不支持.getValue().equals(F001)) {
                list.add(TerminalControlEnum.车辆基本信息变更不支持);
            }
            if (TerminalControlEnum.车辆基本信息变更需要重新登录.getValue().equals(F001)) {
                list.add(TerminalControlEnum.车辆基本信息变更需要重新登录);
            }
        }
        if (StringUtils.isNotEmpty(F002)) {
            // F002 is presence-only and always adds 解锁_Farm.
            list.add(TerminalControlEnum.解锁_Farm);
        }
        if (StringUtils.isNotEmpty(F003)) {
            // F003 is matched against literal strings 0 to 5, not against getValue(). Anything
            // else reaches default and adds nothing. A switch on a null String would throw, and
            // isNotEmpty has already excluded null.
            switch (F003) {
            case "0":
                list.add(TerminalControlEnum.一级锁车);
                break;
            case "1":
                list.add(TerminalControlEnum.二级锁车);
                break;
            case "2":
                list.add(TerminalControlEnum.三级锁车);
                break;
            case "3":
                list.add(TerminalControlEnum.四级锁车);
                break;
            case "4":
                list.add(TerminalControlEnum.五级锁车);
                break;
            case "5":
                list.add(TerminalControlEnum.六级锁车);
                break;
            default:
                break;
            }
        }
        if (StringUtils.isNotEmpty(F004)) {
            // F004 uses three independent ifs comparing with the open, close and reset constant
            // values.
            if (F004.equals(TerminalControlEnum.打开锁车.getValue())) {
                list.add(TerminalControlEnum.打开锁车);
            }
            if (F004.equals(TerminalControlEnum.关闭锁车.getValue())) {
                list.add(TerminalControlEnum.关闭锁车);
            }
            if (F004.equals(TerminalControlEnum.重置锁车状态.getValue())) {
                list.add(TerminalControlEnum.重置锁车状态);
            }
        }

        // Passes if at least one constant was collected, or if KEY and VALUE are both non-empty.
        // For example, only KEY and VALUE with environment farm passes with an empty list, but
        // only the final routing branch forwards KEY and VALUE.
        if (list.size() < 1 && (StringUtils.isEmpty(KEY) || StringUtils.isEmpty(VALUE))) {
            return "参数不能为空";
        }

        // Same INIT_EXPIRE default as the other main endpoints. The GB branch below does not take
        // expire at all.
        if (expire == null) {
            expire = INIT_EXPIRE;
        }

        // Logs the raw ids and the collected constants, but not KEY or VALUE.
        logger.info("参数设置:" + dids + ":" + JSONObject.toJSONString(list));
        // Warn-level timestamp taken just before the service call, to pair with the start and end
        // logs.
        logger.warn("调用接口:{},{}", dids, System.currentTimeMillis());

        // Every branch below assigns this, so the empty string is never returned as is.
        String result = "";
        // Routing repeats getEnvironment's mapping inline because the default branch calls a
        // different method, terminalControlHttpGB, which takes KEY and VALUE instead of expire.
        // Anything other than the six listed values, including gb, takes that branch.
        if ("farm".equals(environment)) {
            // 农机
            result = commandApi.terminalControlHttp(CmdEnvironment.农机,
                    Arrays.asList(dids.split(",")), operUser, operEnvironment, expire, list);

        } else if ("farm_gb4".equals(environment)) {
            // 农机国标4
            result = commandApi.terminalControlHttp(CmdEnvironment.农机国4,
                    Arrays.asList(dids.split(",")), operUser, operEnvironment, expire, list);

        } else if ("farm_gb6".equals(environment)) {
            // 农机国标6
            result = commandApi.terminalControlHttp(CmdEnvironment.农机国6,
                    Arrays.asList(dids.split(",")), operUser, operEnvironment, expire, list);

        } else if ("farm_lsd".equals(environment)) {
            // 农机力士德
            result = commandApi.terminalControlHttp(CmdEnvironment.力士德,
                    Arrays.asList(dids.split(",")), operUser, operEnvironment, expire, list);

        } else if ("fb".equals(environment)) {
            // 非标
            result = commandApi.terminalControlHttp(CmdEnvironment.新能源非标,
                    Arrays.asList(dids.split(",")), operUser, operEnvironment, expire, list);
        } else if ("fb4".equals(environment)) {
            // 四轮非标
            result = commandApi.terminalControlHttp(CmdEnvironment.四轮非标,
                    Arrays.asList(dids.split(",")), operUser, operEnvironment, expire, list);
        } else {
            // 国标
            result = commandApi.terminalControlHttpGB(CmdEnvironment.新能源国标,
                    Arrays.asList(dids.split(",")), operUser, operEnvironment, KEY, VALUE, list);
        }

        // Elapsed milliseconds from request arrival to the end of the service call.
        logger.warn("调用结束:{},{}", dids, (System.currentTimeMillis() - start));

        // The service reply is returned as the response body, unchanged.
        return result;
    }

    /**
     * Remote upgrade. type and value are mandatory, while size and model are optional and
     * forwarded as received.
     */
    @ApiOperation("远程升级指令")
    @ApiImplicitParams({
            // The allowable values are documentation only. getEnvironment accepts anything.
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德,非标2轮,非标4轮,国标)", allowEmptyValue = false, paramType = "path", required = true, allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd,fb,fb4,gb"),
            @ApiImplicitParam(name = "dids", value = "设备号", required = true),
            @ApiImplicitParam(name = "operUser", value = "操作用户", required = false),
            @ApiImplicitParam(name = "operEnvironment", value = "操作环境", required = false),
            @ApiImplicitParam(name = "type", value = "命令ID(1预留 ,2 非标,3 FTP)", allowableValues = "1,2,3", required = false),
            @ApiImplicitParam(name = "value", value = "命令参数", required = false),
            @ApiImplicitParam(name = "size", value = "升级文件大小", required = false),
            @ApiImplicitParam(name = "model", value = "升级设备型号", required = false),
            @ApiImplicitParam(name = "expire", value = "设备不在线时指令保存时间_农机", required = false)
    })
    @RequestMapping(value = "/{environment}/remoteUpgrade", method = RequestMethod.POST)
    public String remoteUpgrade(@PathVariable("environment") String environment,
                                @RequestParam(required = true) String dids,
                                @RequestParam(required = false) String operUser,
                                @RequestParam(required = false) String operEnvironment,
                                @RequestParam(required = true) String type,
                                @RequestParam(required = true) String value,
                                @RequestParam(required = false) String size,
                                @RequestParam(required = false) String model,
                                @RequestParam(required = false) Integer expire) {
        // Binding rejects a missing type or value but not an empty one. These checks catch type=
        // or value= with nothing after the equals sign.
        if (StringUtils.isEmpty(type)) {
            return "命令类型不能为空";
        }
        if (StringUtils.isEmpty(value)) {
            return "命令参数值不能为空";
        }
        // expire falls back to INIT_EXPIRE, as on queryParam.
        if (expire == null) {
            expire = INIT_EXPIRE;
        }
        // fastjson serialises the String value itself, so the log shows it in double quotes with
        // JSON escaping.
        logger.info("远程升级:" + dids + ":" + JSONObject.toJSONString(value));
        // The environment resolves after the empty checks, so an unknown value still reaches the
        // service as 新能源国标.
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        // One argument between size and model is always passed as null. Each id gets the same type
        // and value in one call.
        return commandApi.remoteUpgradeHttp(cmdEnvironment, Arrays.asList(dids.split(",")), operUser, operEnvironment, type, value, size, null, model, expire);
    }

    /**
     * Platform connect and disconnect. No device id is involved. The parameters describe the
     * remote platform connection.
     */
    @ApiOperation("平台登入登出指令")
    @ApiImplicitParams({
            // Only gb is documented, and the code does not read the path value at all.
            @ApiImplicitParam(name = "environment", value = "设备类型(国标)", allowEmptyValue = true, paramType = "path", required = true, allowableValues = "gb"),
            @ApiImplicitParam(name = "type", value = "0:连接    1:断开", required = true, allowableValues = "0,1"),
            @ApiImplicitParam(name = "ip", value = "ip地址", required = true),
            @ApiImplicitParam(name = "host", value = "端口", required = true),
            @ApiImplicitParam(name = "uname", value = "用户名", required = false),
            @ApiImplicitParam(name = "pwd", value = "密码", required = false),
            @ApiImplicitParam(name = "accessCode", value = "平台接入码", required = false)
    })
    @RequestMapping(value = "/{environment}/platformControl", method = RequestMethod.POST)
    public String platformControl(@PathVariable("environment") String environment,
                                @RequestParam(required = false) String type,
                                @RequestParam(required = false) String ip,
                                @RequestParam(required = true) String host,
                                @RequestParam(required = true) String uname,
                                @RequestParam(required = false) String pwd,
                                @RequestParam(required = false) String accessCode) {
        // Always targets 新能源国标, whatever the path says. Binding differs from the Swagger list:
        // type and ip may be omitted and arrive as null, while host and uname are required. Every
        // value is forwarded unchecked.
        return commandApi.platformControl(CmdEnvironment.新能源国标, type, ip, host, uname, pwd, accessCode);
    }

    /**
     * Farm GB command with a command id and argument. F112 chooses whether a serial number is
     * attached.
     */
    @ApiOperation("农机国4国6升级指令下发(新能源方式下发)")
    @ApiImplicitParams({
            // Only farm, farm_gb4 and farm_gb6 are documented, but getEnvironment resolves any
            // value.
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6)", allowEmptyValue = false, paramType = "path", required = true, allowableValues = "farm,farm_gb4,farm_gb6"),
            @ApiImplicitParam(name = "dids", value = "设备号", required = true),
            @ApiImplicitParam(name = "operUser", value = "操作用户", required = false),
            @ApiImplicitParam(name = "operEnvironment", value = "操作环境", required = false),
            @ApiImplicitParam(name = "KEY", value = "命令ID(国标升级)", required = true),
            @ApiImplicitParam(name = "VALUE", value = "命令参数(国标升级)", required = true),
            @ApiImplicitParam(name = "F112", value = "下发指令是否带流水号", allowableValues = "0,1", required = true),
    })
    @RequestMapping(value = "/{environment}/farmTerminalControl", method = RequestMethod.POST)
    public String farmTerminalControl(@PathVariable("environment") String environment,
                                      @RequestParam(required = true) String dids,
                                      @RequestParam(required = false) String operUser,
                                      @RequestParam(required = false) String operEnvironment,
                                      @RequestParam(required = true) String KEY,
                                      @RequestParam(required = true) String VALUE,
                                      @RequestParam(required = true) String F112) {

        // The list always ends up with exactly one constant, the serial-number choice.
        List<TerminalControlEnum> list = new ArrayList<>();

        // KEY and VALUE are required by binding. This check also rejects them when they are empty.
        if(StringUtils.isEmpty(KEY)||StringUtils.isEmpty(VALUE)){
            return "参数不能为空";
        }
        // Only an exact "1" selects 带流水号. "0" and any other string select 不带流水号. F112 is required,
        // so it is never null here.
        if (F112.equals("1")){
            list.add(TerminalControlEnum.带流水号);
        }else {
            list.add(TerminalControlEnum.不带流水号);
        }
        // Resolved through getEnvironment, unlike the inline routing in terminalControl.
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        // KEY and VALUE go to the GB variant with the one-item list. No expire is passed in this
        // call.
        return commandApi.terminalControlHttpGB(cmdEnvironment, Arrays.asList(dids.split(",")), operUser, operEnvironment, KEY, VALUE, list);
    }

    /**
     * Binds a farm GB terminal for a single device, using three required credential fields.
     */
    @ApiOperation("农机国标_绑定")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6)", allowEmptyValue = false, paramType = "path", required = true, allowableValues = "farm,farm_gb4,farm_gb6"),
            @ApiImplicitParam(name = "operUser", value = "操作用户", required = false),
            @ApiImplicitParam(name = "operEnvironment", value = "操作环境", required = false),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "F101", value = "解绑密码", required = true),
            @ApiImplicitParam(name = "F102", value = "车载终端ID", required = true),
            @ApiImplicitParam(name = "F103", value = "固定密钥", required = true),
    })
    @RequestMapping(value = "/{environment}/farmGbTerminalBind", method = RequestMethod.POST)
    public String farmGbTerminalBind(@PathVariable("environment") String environment,
                                     @RequestParam(required = false) String operUser,
                                     @RequestParam(required = false) String operEnvironment,
                                     @RequestParam(required = true) String did,
                                     @RequestParam(required = true) String F101,
                                     @RequestParam(required = true) String F102,
                                     @RequestParam(required = true) String F103) {

        // The environment is resolved the usual way, and unknown values become 新能源国标.
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        // did is passed as one string, not split, so a comma-separated value reaches the service
        // unchanged. F101 to F103 are forwarded without checks.
        return commandApi.farmGbTerminalBind(cmdEnvironment, did, operUser, operEnvironment,  F101, F102, F103);
    }

    /**
     * Unbinding sends a fixed one-item command list for a single device.
     */
    @ApiOperation("农机国标_解绑")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6)", allowEmptyValue = false, paramType = "path", required = true, allowableValues = "farm,farm_gb4,farm_gb6"),
            @ApiImplicitParam(name = "operUser", value = "操作用户", required = false),
            @ApiImplicitParam(name = "operEnvironment", value = "操作环境", required = false),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
    })
    @RequestMapping(value = "/{environment}/farmGbTerminalUnBind", method = RequestMethod.POST)
    public String farmGbTerminalUnBind(@PathVariable("environment") String environment,
                                       @RequestParam(required = false) String operUser,
                                       @RequestParam(required = false) String operEnvironment,
                                       @RequestParam(required = true) String did) {
        // The only constant sent is 农机国标_解绑. No request value selects it.
        List<TerminalControlEnum> list = new ArrayList<>();
        list.add(TerminalControlEnum.农机国标_解绑);

        // The environment is resolved through getEnvironment, like every other farm GB endpoint.
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        // Arrays.asList(did) wraps the whole string as one id, with no comma splitting. expire is
        // null, so INIT_EXPIRE is not applied.
        return commandApi.terminalControlHttp(cmdEnvironment, Arrays.asList(did), operUser, operEnvironment, null, list);
    }

    /**
     * Farm GB lock. lockType chooses between a full stop and a speed and torque limit.
     */
    @ApiOperation("农机国标_锁车")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6)", allowEmptyValue = false, paramType = "path", required = true, allowableValues = "farm,farm_gb4,farm_gb6"),
            @ApiImplicitParam(name = "operUser", value = "操作用户", required = false),
            @ApiImplicitParam(name = "operEnvironment", value = "操作环境", required = false),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "lockType", value = "锁车类型(1:停机,2:限制转速或者扭矩)", allowableValues = "1,2", required = true),
            @ApiImplicitParam(name = "F107", value = "转速", required = false),
            @ApiImplicitParam(name = "F108", value = "扭矩百分比", allowableValues = "range[1, 5]", required = false),
    })
    @RequestMapping(value = "/{environment}/farmGbTerminalLock", method = RequestMethod.POST)
    public String farmGbTerminalLock(@PathVariable("environment") String environment,
                                     @RequestParam(required = false) String operUser,
                                     @RequestParam(required = false) String operEnvironment,
                                     @RequestParam(required = true) String did,
                                     @RequestParam(required = true) String lockType,
                                     @RequestParam(required = false) String F107,
                                     @RequestParam(required = false) Integer F108) {
        // The environment is resolved before the branch, so both paths use it.
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        // Only lockType "1" takes the stop path. Any other value, such as "3", takes the limit
        // branch and is forwarded as lockType.
        if ("1".equals(lockType)) {
            List<TerminalControlEnum> list = new ArrayList<>();
            list.add(TerminalControlEnum.农机国标_锁车_停机);
            // The stop lock sends a one-item list for the single unsplit did, with null expire.
            return commandApi.terminalControlHttp(cmdEnvironment, Arrays.asList(did), operUser, operEnvironment, null, list);
        } else {
            // The limit lock needs a non-blank F107 and an F108 from 0 to 100 inclusive. For
            // example, F107=1500 with F108=50 is sent, while F108=101 or a blank F107 returns
            // 参数不正确. F107 is not parsed as a number, and non-numeric F108 fails binding first.
            if (StrUtil.isNotBlank(F107) && F108 != null && F108 >= 0 && F108 <= 100) {
                // The limit values go through a dedicated service method rather than as enum
                // constants.
                return commandApi.farmGbTerminalLock(cmdEnvironment, did, operUser, operEnvironment, lockType, F107, F108);
            } else {
                return "参数不正确";
            }
        }
    }

    /**
     * Farm GB unlock, the counterpart of the unbind endpoint, with its own fixed constant.
     */
    @ApiOperation("农机国标_解锁")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6)", allowEmptyValue = false, paramType = "path", required = true, allowableValues = "farm,farm_gb4,farm_gb6"),
            @ApiImplicitParam(name = "operUser", value = "操作用户", required = false),
            @ApiImplicitParam(name = "operEnvironment", value = "操作环境", required = false),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
    })
    @RequestMapping(value = "/{environment}/farmGbTerminalUnLock", method = RequestMethod.POST)
    public String farmGbTerminalUnLock(@PathVariable("environment") String environment,
                                       @RequestParam(required = false) String operUser,
                                       @RequestParam(required = false) String operEnvironment,
                                       @RequestParam(required = true) String did) {
        // The list holds only 农机国标_解锁.
        List<TerminalControlEnum> list = new ArrayList<>();
        list.add(TerminalControlEnum.农机国标_解锁);

        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        // The single did is wrapped whole, with null expire, as in the unbind call.
        return commandApi.terminalControlHttp(cmdEnvironment, Arrays.asList(did), operUser, operEnvironment, null, list);
    }

    /**
     * Sets the FTP target for log upload. The username and password are stored Base64-encoded.
     */
    @ApiOperation("日志上传FTP地址设置")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德,非标2轮,非标4轮,国标)", allowEmptyValue = false, paramType = "path", required = true, allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd,fb,fb4,gb"),
            @ApiImplicitParam(name = "dids", value = "设备号", required = true),
            @ApiImplicitParam(name = "ftpIp", value = "IP", required = true),
            @ApiImplicitParam(name = "ftpPort", value = "端口", required = true),
            @ApiImplicitParam(name = "ftpUser", value = "用户名", required = true),
            @ApiImplicitParam(name = "ftpPwd", value = "密码", required = true),
            @ApiImplicitParam(name = "logType", value = "请求日志类型(1:log文件,2:CAN数据包采集,3:应用配置文件,4:产品配置文件,5:内部状态)", allowableValues = "1,2,3,4,5", required = true),
    })
    @RequestMapping(value = "/{environment}/logFtp", method = RequestMethod.POST)
    public String logFtp(@PathVariable("environment") final String environment,
                         @RequestParam(required = true) final String dids,
                         @RequestParam(required = true) final String ftpIp,
                         @RequestParam(required = true) final String ftpPort,
                         @RequestParam(required = true) final String ftpUser,
                         @RequestParam(required = true) final String ftpPwd,
                         @RequestParam(required = true) final String logType) {
        // Keys are filled in only for non-empty values, but all five parameters are required, so
        // each is present on the request.
        Map<SetParamsEnum, String> map = new HashMap<>();
        // Binding guarantees presence, not content. These checks only skip empty strings.
        if (StringUtils.isNotEmpty(ftpIp)) {
            map.put(SetParamsEnum.日志上传FTP域名, ftpIp);
        }
        if (StringUtils.isNotEmpty(ftpPort)) {
            map.put(SetParamsEnum.日志上传FTP端口, ftpPort);
        }
        if (StringUtils.isNotEmpty(ftpUser)) {
            // Hutool Base64 encodes the username before it is stored. For example, abc becomes
            // YWJj. The IP, port and log type are stored as typed.
            map.put(SetParamsEnum.日志上传FTP用户名, Base64.encode(ftpUser));
        }
        if (StringUtils.isNotEmpty(ftpPwd)) {
            // The password is encoded the same way. setFileDownload stores the same keys without
            // encoding.
            map.put(SetParamsEnum.日志上传FTP密码, Base64.encode(ftpPwd));
        }
        if (StringUtils.isNotEmpty(logType)) {
            // logType is documented as 1 to 5 but is stored unchecked.
            map.put(SetParamsEnum.请求日志类型, logType);
        }
        // The map is empty only if every field was an empty string. Then 参数不能不空 is returned and
        // nothing is logged or sent.
        if (map.size() < 1) {
            return "参数不能不空";
        } else {
            // 日志中不输出FTP密码
            Map<SetParamsEnum, String> logMap = new HashMap<>(map);
            // The removal works on a copy, so the map sent below still holds the encoded password.
            logMap.remove(SetParamsEnum.日志上传FTP密码);
            // The logged JSON still contains the other keys, including the encoded username.
            logger.info("ftp设备指令内容:" + dids + ":" + JSONObject.toJSONString(logMap));
            // The environment is resolved only on the non-empty path.
            CmdEnvironment cmdEnvironment = getEnvironment(environment);
            // A fixed expire of 10 and null operator fields are used instead of INIT_EXPIRE and
            // request values.
            return commandApi.setParamHttp(cmdEnvironment, Arrays.asList(dids.split(",")), null, null, 10, map);
        }
    }

    /**
     * Sends a task message with id, token, checksum and URL to farm devices.
     */
    @ApiOperation("无人农场-任务报文")
    @ApiImplicitParams({
            // Although the environment appears in the path, the code always targets 农机.
            @ApiImplicitParam(name = "environment", value = "设备类型(农机)", allowEmptyValue = false, paramType = "path", required = true, allowableValues = "farm"),
            @ApiImplicitParam(name = "dids", value = "设备号", required = true),
            @ApiImplicitParam(name = "S229", value = "任务id", required = true),
            @ApiImplicitParam(name = "S230", value = "令牌", required = true),
            @ApiImplicitParam(name = "S231", value = "md5校验码", required = true),
            @ApiImplicitParam(name = "S232", value = "url", required = true)
    })
    @RequestMapping(value = "/{environment}/taskMessage", method = RequestMethod.POST)
    public String taskMessage(@PathVariable("environment") final String environment,
                              @RequestParam(required = true) final String dids,
                              @RequestParam(required = true) final String S229,
                              @RequestParam(required = true) final String S230,
                              @RequestParam(required = true) final String S231,
                              @RequestParam(required = true) final String S232) {
        // Filled only after every field passes the empty check below.
        Map<SetParamsEnum, String> map = new HashMap<>();
        // Every value, dids included, must be non-empty. required on the binding only rejects a
        // missing parameter.
        if (StringUtils.isEmpty(S229) || StringUtils.isEmpty(S230) || StringUtils.isEmpty(S231) || StringUtils.isEmpty(S232) || StringUtils.isEmpty(dids)) {
            return "参数不全";
        }
        // The four values are stored raw. The MD5 and the URL are not verified here.
        map.put(SetParamsEnum.任务ID, S229);
        map.put(SetParamsEnum.访问令牌, S230);
        map.put(SetParamsEnum.MD5校验码, S231);
        map.put(SetParamsEnum.请求URL, S232);
        // 日志中不输出访问令牌
        Map<SetParamsEnum, String> logMap = new HashMap<>(map);
        // The token is removed only from the logging copy. The map sent below keeps it.
        logMap.remove(SetParamsEnum.访问令牌);
        // The log shows the raw dids string together with the remaining three keys.
        logger.info("任务报文内容:" + dids + ":" + JSONObject.toJSONString(logMap));
        // The path environment is ignored. All ids go to 农机 with expire 10 and no operator.
        return commandApi.setParamHttp(CmdEnvironment.农机, Arrays.asList(dids.split(",")), null, null, 10, map);
    }

    /**
     * Seed-refill point command. It needs a task id plus either a coordinate pair or a point
     * index.
     */
    @ApiOperation(value = "无人农场-加种点控制指令")
    @ApiImplicitParams({
            // The path accepts any environment, but the call below is fixed to 农机.
            @ApiImplicitParam(name = "environment", value = "设备类型(农机)", allowEmptyValue = false, paramType = "path", required = true, allowableValues = "farm"),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "S229", value = "任务id", required = true),
            @ApiImplicitParam(name = "S2602", value = "经度", required = false),
            @ApiImplicitParam(name = "S2603", value = "纬度", required = false),
            @ApiImplicitParam(name = "S233", value = "任务点位序号", required = false),
    })
    @RequestMapping(value = "/{environment}/addSeed", method = RequestMethod.POST)
    public String addSeed(@PathVariable(value = "environment") final String environment,
                          @RequestParam(required = true) final String did,
                          @RequestParam(required = true) final String S229,
                          @RequestParam(required = false) final String S2602,
                          @RequestParam(required = false) final String S2603,
                          @RequestParam(required = false) final String S233) {
        //根据参数组装数据
        Map<SetParamsEnum, String> map = new HashMap<>();
        // && binds tighter than ||, so a request needs S229 and did, plus either both coordinates
        // or a point index S233. For example, S2602 with no S2603 and no S233 returns "参数不全".
        if (StringUtils.isEmpty(S229) || StringUtils.isEmpty(did) || (StringUtils.isEmpty(S2602) || StringUtils.isEmpty(S2603)) && StringUtils.isEmpty(S233)) {
            return "参数不全";
        } else {
            // The task id is stored whenever validation passes.
            map.put(SetParamsEnum.任务ID, S229);
            // Coordinates are only added as a pair. A lone S2602 or S2603 is silently dropped when
            // S233 carries the request.
            if (StringUtils.isNotEmpty(S2602) && StringUtils.isNotEmpty(S2603)) {
                // Longitude and latitude are stored as given, with no numeric or range check.
                map.put(SetParamsEnum.经度, S2602);
                map.put(SetParamsEnum.纬度, S2603);
            }
            if (StringUtils.isNotEmpty(S233)) {
                // S233 is stored whenever present, even when the coordinates were also stored, so
                // both may be sent.
                map.put(SetParamsEnum.任务点位序号, S233);
            }

        }
        // The device ids are logged unsplit, and the parameter map is logged as JSON.
        logger.info("加种点控制指令:" + did + ":" + JSONObject.toJSONString(map));
        // String.split drops trailing empty strings, so "a,b," becomes [a, b]. An empty segment in
        // the middle, as in "a,,b", is kept as an empty id.
        return commandApi.setParamHttp(CmdEnvironment.农机, Arrays.asList(did.split(",")), null, null, 10, map);
    }

    /**
     * Task start, delete or force-cancel command for farm devices.
     */
    @ApiOperation(value = "无人农场-任务控制简单指令")
    @ApiImplicitParams({
            // Only farm is documented, and the path value is not read below.
            @ApiImplicitParam(name = "environment", value = "设备类型(农机)", allowEmptyValue = false, paramType = "path", required = true, allowableValues = "farm"),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "S229", value = "任务id", required = true),
            @ApiImplicitParam(name = "S234", value = "指令类型(0: 启动对应作业 1:删除作业 2:强制取消进行中作业)", allowableValues = "0,1,2", required = true)
    })
    @RequestMapping(value = "/{environment}/taskControl", method = RequestMethod.POST)
    public String taskControl(@PathVariable(value = "environment") final String environment,
                              @RequestParam(required = true) final String did,
                              @RequestParam(required = true) final String S229,
                              @RequestParam(required = false) final String S234) {
        //根据参数组装数据
        Map<SetParamsEnum, String> map = new HashMap<>();
        // S234 is bound as optional but required here. If it is missing or empty, the request
        // returns "参数不全" instead of failing Spring's binding.
        if (StringUtils.isEmpty(S229) || StringUtils.isEmpty(S234) || StringUtils.isEmpty(did)) {
            return "参数不全";
        } else {
            // The task id and command type are stored as raw text.
            map.put(SetParamsEnum.任务ID, S229);
            // S234 is documented as 0, 1 or 2, but any non-empty value is stored.
            map.put(SetParamsEnum.指令类型, S234);
        }
        // Logs the raw id string together with both map entries.
        logger.info("任务控制简单指令:" + did + ":" + JSONObject.toJSONString(map));
        // Fixed 农机 environment, expire 10 and null operator fields.
        return commandApi.setParamHttp(CmdEnvironment.农机, Arrays.asList(did.split(",")), null, null, 10, map);
    }

    /**
     * Pause or resume a farm vehicle. F110 must match one of two constant values.
     */
    @ApiOperation(value = "无人农场-车辆控制指令")
    @ApiImplicitParams({
            // The code ignores the path environment and always targets 农机.
            @ApiImplicitParam(name = "environment", value = "设备类型(农机)", allowEmptyValue = false, paramType = "path", required = true, allowableValues = "farm"),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "F110", value = "0: 临时停车 1:恢复", allowableValues = "0,1", required = true)
    })
    @RequestMapping(value = "/{environment}/vehicleControl", method = RequestMethod.POST)
    public String vehicleControl(@PathVariable(value = "environment") final String environment,
                                 @RequestParam(required = true) final String did,
                                 @RequestParam(required = true) final String F110) {
        //根据参数组装数据
        //下发车辆控制指令
        if (StringUtils.isEmpty(F110) || StringUtils.isEmpty(did)) {
            return "参数不全";
        } else {
            // Built only after both inputs pass the empty check.
            List<TerminalControlEnum> list = new ArrayList<>();
            // F110 must match one of the two enum values exactly. Any other value returns "参数值有误",
            // and nothing is sent.
            if (F110.equals(TerminalControlEnum.无人农场_临时停车.getValue())) {
                list.add(TerminalControlEnum.无人农场_临时停车);
            } else if (F110.equals(TerminalControlEnum.无人农场_恢复.getValue())) {
                list.add(TerminalControlEnum.无人农场_恢复);
            } else {
                return "参数值有误";
            }

            // The command list holds exactly one entry, chosen above.
            logger.info("车辆控制指令:" + did + ":" + JSONObject.toJSONString(list));
            // Ids are split on commas. Expire is 10 and the operator fields are null.
            return commandApi.terminalControlHttp(CmdEnvironment.农机, Arrays.asList(did.split(",")), null, null, 10, list);
        }
    }

    /**
     * Asks devices to upload their logs, routing by environment the same way terminalControl does.
     */
    @ApiOperation(value = "设备日志")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德,非标2轮,非标4轮,国标)", required = true, paramType = "path", allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd,fb,fb4,gb", allowEmptyValue = false),
            @ApiImplicitParam(name = "dids", value = "设备号", required = true)
    })
    @RequestMapping(value = "/{environment}/getDeviceLog", method = RequestMethod.POST)
    public String getDeviceLog(@PathVariable("environment") String environment, @RequestParam(required = true) String dids) {
        // The raw id string is logged before the command is built.
        logger.info("设备日志上传指令:" + dids);
        // A single fixed constant, 上报日志指令, is sent.
        List<TerminalControlEnum> list = new ArrayList<>();
        list.add(TerminalControlEnum.上报日志指令);
        // Only farm, farm_gb4, farm_gb6, farm_lsd, fb and fb4 are matched. Any other path value,
        // including gb, takes the GB call with 新能源国标. The environment is never checked against
        // the allowable list.
        if ("farm".equals(environment)) {
            // Empty strings, not null, are passed for the operator fields, and expire is null, so
            // INIT_EXPIRE does not apply.
            return commandApi.terminalControlHttp(CmdEnvironment.农机, Arrays.asList(dids.split(",")), "", "", null, list);
        } else if ("farm_gb4".equals(environment)) {
            return commandApi.terminalControlHttp(CmdEnvironment.农机国4, Arrays.asList(dids.split(",")), "", "", null, list);
        } else if ("farm_gb6".equals(environment)) {
            return commandApi.terminalControlHttp(CmdEnvironment.农机国6, Arrays.asList(dids.split(",")), "", "", null, list);
        } else if ("farm_lsd".equals(environment)) {
            return commandApi.terminalControlHttp(CmdEnvironment.力士德, Arrays.asList(dids.split(",")), "", "", null, list);
        } else if ("fb".equals(environment)) {
            return commandApi.terminalControlHttp(CmdEnvironment.新能源非标, Arrays.asList(dids.split(",")), "", "", null, list);
        } else if ("fb4".equals(environment)) {
            return commandApi.terminalControlHttp(CmdEnvironment.四轮非标, Arrays.asList(dids.split(",")), "", "", null, list);
        } else {
            // The GB variant takes one more argument than terminalControlHttp, and here it is
            // passed as null.
            return commandApi.terminalControlHttpGB(CmdEnvironment.新能源国标, Arrays.asList(dids.split(",")), "", "", null, null, list);
        }
    }

    /**
     * Switches devices between normal and high-frequency test reporting.
     */
    @ApiOperation(value = "数据上报状态")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", allowEmptyValue = false, paramType = "path", required = true, allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd"),
            @ApiImplicitParam(name = "dids", value = "设备号", required = true),
            @ApiImplicitParam(name = "dataReport", value = "上传状态(0正常，1测试[高频])", required = true, allowableValues = "0,1")
    })
    @RequestMapping(value = "/{environment}/setDataReport", method = RequestMethod.POST)
    public String setDataReport(@PathVariable("environment") String environment, @RequestParam(required = true) String dids, @RequestParam(required = true) String dataReport) {
        // Only the ids are logged. The chosen mode is not.
        logger.info("数据上报状态:" + dids);
        List<TerminalControlEnum> list = new ArrayList<>();
        // Only "0" selects normal mode. Every other value, such as "2", selects the high-frequency
        // test mode.
        if (dataReport.equals("0")) {
            list.add(TerminalControlEnum.数据上传状态_正常);
        } else {
            list.add(TerminalControlEnum.数据上传状态_测试);
        }
        // Resolved through getEnvironment, so gb and unknown values map to 新能源国标.
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        // One constant for all split ids, with empty operator strings and null expire.
        return commandApi.terminalControlHttp(cmdEnvironment, Arrays.asList(dids.split(",")), "", "", null, list);
    }

    /**
     * Opens or closes a camera preview. The camera ids act as the device list.
     */
    @ApiOperation(value = "摄像头控制")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", allowEmptyValue = false, paramType = "path", required = true, allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd"),
            @ApiImplicitParam(name = "cameraId", value = "摄像头编号", required = true, paramType = "form"),
            @ApiImplicitParam(name = "F501", value = "0 关闭预览, 1打开预览", required = true, paramType = "form", allowableValues = "0,1")
    })
    @RequestMapping(value = "/{environment}/cameraControll", method = RequestMethod.POST)
    public String cameraControll(@PathVariable("environment") String environment, @RequestParam(required = true) String cameraId, @RequestParam(required = true) String F501) {
        // Logs the raw cameraId string, not the F501 choice.
        logger.info("摄像头编号:" + cameraId);
        List<TerminalControlEnum> list = new ArrayList<>();
        // Only "0" closes the preview. Any other value opens it.
        if (F501.equals("0")) {
            list.add(TerminalControlEnum.摄像头_关闭);
        } else {
            list.add(TerminalControlEnum.摄像头_开启);
        }
        // Unrecognised environments fall back to 新能源国标.
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        // The camera ids are used directly as the target device list and are split on commas like
        // the device ids.
        return commandApi.terminalControlHttp(cmdEnvironment, Arrays.asList(cameraId.split(",")), "", "", null, list);
    }

    /**
     * Sets the differential positioning key pair and its on/off switch in one map.
     */
    @ApiOperation(value = "差分账号设置指令")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", allowEmptyValue = false, paramType = "path", required = true, allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd"),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "S167", value = "差分定位AK", required = true, paramType = "form"),
            @ApiImplicitParam(name = "S168", value = "差分定位AS", required = true, paramType = "form"),
            @ApiImplicitParam(name = "S169", value = "0:关闭, 1打开", required = true, paramType = "form", allowableValues = "0,1")
    })
    @RequestMapping(value = "/{environment}/diffPositionControll", method = RequestMethod.POST)
    public String diffPositionControll(@PathVariable("environment") String environment, @RequestParam(required = true) String did, @RequestParam(required = true) String S169, @RequestParam(required = true) String S167, @RequestParam(required = true) String S168) {
        // The keys themselves are not logged, only the id string.
        logger.info("差分账号设置:" + did);
        Map<SetParamsEnum, String> map = new HashMap<>();
        // The values are forwarded as received, so an empty S167, S168 or S169 reaches the map
        // unchanged. required = true only rejects a missing parameter.
        map.put(SetParamsEnum.差分定位AK, S167);
        map.put(SetParamsEnum.差分定位AS, S168);
        map.put(SetParamsEnum.差分定位开关, S169);
        // The environment is resolved after the map is built. Both steps run unconditionally.
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        // Sent with expire 10 and null operator fields.
        return commandApi.setParamHttp(cmdEnvironment, Arrays.asList(did.split(",")), null, null, 10, map);
    }

    /**
     * Resets a 4G TBOX or reads its differential account, depending on F111.
     */
    @ApiOperation(value = "设备控制指令(通用4G差分TBOX)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", allowEmptyValue = false, paramType = "path", required = true, allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd"),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "F111", value = "1:重置设备,2:读取差分帐号", required = true, paramType = "form", allowableValues = "1,2")
    })
    @RequestMapping(value = "/{environment}/tbox4gControll", method = RequestMethod.POST)
    public String tbox4gControll(@PathVariable("environment") String environment, @RequestParam(required = true) String did, @RequestParam(required = true) String F111) {
        // Only the id string is logged.
        logger.info("设备控制指令(通用4G差分box):" + did);
        List<TerminalControlEnum> list = new ArrayList<>();
        // Only "1" resets the device. Any other value reads the differential account.
        if (F111.equals("1")) {
            list.add(TerminalControlEnum.设备控制_重置设备);
        } else {
            list.add(TerminalControlEnum.设备控制_读取差分帐号);
        }
        // The usual environment mapping applies.
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        // Empty operator strings and null expire, as on the other TBOX-style control calls.
        return commandApi.terminalControlHttp(cmdEnvironment, Arrays.asList(did.split(",")), "", "", null, list);
    }

    /**
     * Starts or stops test-package upload and reports the outcome as a Result.
     */
    @ApiOperation(value = "是否上传测试包")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", allowEmptyValue = false, paramType = "path", required = true, allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd"),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "F013", value = "1:开启上传,0:停止上传", required = true, paramType = "form", allowableValues = "1,0")
    })
    @RequestMapping(value = "/{environment}/upTestPackageControll", method = RequestMethod.POST)
    public Result upTestPackageControll(@PathVariable("environment") String environment, @RequestParam(required = true) String did, @RequestParam(required = true) String F013) {
        // Logs the raw id string only.
        logger.info("是否上传测度包:" + did);
        List<TerminalControlEnum> list = new ArrayList<>();
        // Only "1" starts the upload. Any other value stops it.
        if (F013.equals("1")) {
            list.add(TerminalControlEnum.是否上传测试包_开启上传);
        } else {
            list.add(TerminalControlEnum.是否上传测试包_停止上传);
        }
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        // The reply string is inspected below rather than returned directly.
        String res = commandApi.terminalControlHttp(cmdEnvironment, Arrays.asList(did.split(",")), "", "", null, list);
        Result result = new Result();
        // Success is inferred from the text of the response. Status 0 means the reply contains
        // "成功", and status 1 means anything else. The raw reply is always returned as the message.
        if (res.contains("成功")) {
            result.setStatus(0);
        } else {
            result.setStatus(1);
        }
        // The message carries the service reply unchanged, whatever the status.
        result.setMessage(res);
        return result;
    }

    /**
     * Sets the meter time offset. The allowed offset depends on the offset type.
     */
    @ApiOperation(value = "仪表显示时间偏移设置")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", allowEmptyValue = false, paramType = "path", required = true, allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd"),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "S235", value = "偏移类型及取值范围(0:[0-10],238:[0-20],254:[0-50])", required = true, paramType = "form", allowableValues = "0,238,254"),
            @ApiImplicitParam(name = "S236", value = "偏移值", required = true, paramType = "form")
    })
    @RequestMapping(value = "/{environment}/meterTimeSet", method = RequestMethod.POST)
    public Result meterTimeSet(@PathVariable("environment") String environment, @RequestParam(required = true) String did, @RequestParam(required = true) int S235, @RequestParam(required = true) int S236) {
        // Reused for both validation failures and the final service outcome.
        Result result = new Result();
        // The allowed offset depends on the type: 0 allows [0,10], 238 allows [0,20] and 254
        // allows [0,50]. For example, type 238 with value 25 returns status 1, and no command is
        // sent. Non-numeric input fails int binding before this method runs.
        if (S235 == 0 || S235 == 238 || S235 == 254) {
            if (S235 == 0) {
                if (S236 < 0 || S236 > 10) {
                    result.setMessage("偏移值范围[0,10]");
                    result.setStatus(1);
                    return result;
                }
            } else if (S235 == 238) {
                if (S236 < 0 || S236 > 20) {
                    result.setMessage("偏移值范围[0,20]");
                    result.setStatus(1);
                    return result;
                }
            } else if (S235 == 254) {
                if (S236 < 0 || S236 > 50) {
                    result.setMessage("偏移值范围[0,50]");
                    result.setStatus(1);
                    return result;
                }
            }
        } else {
            // A type outside 0, 238 and 254 returns 偏移类型有误 before the offset is checked. For
            // example, S235=100 with S236=5 is rejected.
            result.setMessage("偏移类型有误");
            result.setStatus(1);
            return result;
        }
        Map<SetParamsEnum, String> map = new HashMap<>();
        // The map holds strings, so the validated ints are converted back. A type of 238 is stored
        // as "238".
        map.put(SetParamsEnum.仪表偏移类型, String.valueOf(S235));
        map.put(SetParamsEnum.仪表偏移值, String.valueOf(S236));
        // Resolved only after validation succeeds.
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        // Expire 10 and null operator fields, as on the other fixed set commands.
        String res = commandApi.setParamHttp(cmdEnvironment, Arrays.asList(did.split(",")), null, null, 10, map);
        // This uses the same "成功" substring rule as upTestPackageControll to set status 0 or 1.
        if (res.contains("成功")) {
            result.setStatus(0);
        } else {
            result.setStatus(1);
        }
        result.setMessage(res);
        return result;
    }

    /**
     * 多数据网关地址设置
     * @param did
     * @param S17
     * @param S14
     * @return
     */
    @ApiOperation(value = "设置多数据网关地址")
    @RequestMapping(value = "/{environment}/setMultiGateway",method = RequestMethod.POST)
    @ApiImplicitParams({
            // Sets one numbered data gateway. S14 is the only value checked in the code.
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", required = true, paramType = "path", allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd", allowEmptyValue = false),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "S17", value = "网关编号", paramType = "form",required = true),
            @ApiImplicitParam(name = "S15", value = "网关端口", paramType = "form",required = true),
            @ApiImplicitParam(name = "S14", value = "网关域名", paramType = "form",required = true)
    })
    public Result setMultiGateway(@PathVariable("environment")final String environment,@RequestParam(required = true) final String did, @RequestParam(required = true) final int S17, @RequestParam(required = true) final int S15, @RequestParam(required = true) final String S14){
        Result result = new Result();
        Map<SetParamsEnum,String> map = new HashMap<>();
        // An empty domain returns 域名不能为空 before anything is sent. This return sets only the
        // message on the Result.
        if (StrUtil.isEmpty(S14)){
            result.setMessage("域名不能为空");
            return result;
        }
        // Reuses the 公共平台域名 and 公共平台端口 keys that SetParams fills from platformDomainName and
        // platformPort.
        map.put(SetParamsEnum.公共平台域名,S14);
        // S15 and S17 are ints, so non-numeric input fails binding. String.valueOf turns 8080 into
        // "8080".
        map.put(SetParamsEnum.公共平台端口,String.valueOf(S15));
        // The gateway number goes under its own key. No range is checked.
        map.put(SetParamsEnum.网关编号,String.valueOf(S17));
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        // Ids are split on commas and sent with expire 10.
        String res = commandApi.setParamHttp(cmdEnvironment,Arrays.asList(did.split(",")),null,null,10,map);
        // Status 0 when the reply contains 成功, and 1 otherwise, like the other Result endpoints.
        if (res.contains("成功")){
            result.setStatus(0);
        } else {
            result.setStatus(1);
        }
        result.setMessage(res);
        return result;
    }

    /**
     * 设置终端下载文件
     * @param did
     * @return
     */
    @ApiOperation(value = "设置终端下载文件")
    @RequestMapping(value = "/{environment}/setFileDownload",method = RequestMethod.POST)
    @ApiImplicitParams({
            // Points devices at a file to download, with server, credentials, file name, checksum
            // and type.
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", required = true, paramType = "path", allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd", allowEmptyValue = false),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "S162", value = "网关端口", paramType = "form",required = true),
            @ApiImplicitParam(name = "S161", value = "网关域名", paramType = "form",required = true),
            @ApiImplicitParam(name = "S163", value = "用户名", paramType = "form",required = true),
            @ApiImplicitParam(name = "S164", value = "密码", paramType = "form",required = true),
            @ApiImplicitParam(name = "S170", value = "文件名", paramType = "form",required = true),
            @ApiImplicitParam(name = "S171", value = "校验码", paramType = "form",required = true),
            @ApiImplicitParam(name = "S174", value = "下载类型", paramType = "form",required = true)
    })
    public Result setFileDownload(@PathVariable("environment")final String environment,@RequestParam(required = true) final String did, @RequestParam(required = true) final String S161, @RequestParam(required = true) final int S162, @RequestParam(required = true) final String S163, @RequestParam(required = true)final String S164, @RequestParam(required = true)final String S170, @RequestParam(required = true)final String S171, @RequestParam(required = true) final String S174){
        Result result = new Result();
        Map<SetParamsEnum,String> map = new HashMap<>();
        // Reuses the four 日志上传FTP keys that logFtp fills, but here the username and password are
        // stored as typed, without Base64.
        map.put(SetParamsEnum.日志上传FTP域名,S161);
        // S162 binds as an int, so a non-numeric port fails binding, and a valid one is stored as
        // text.
        map.put(SetParamsEnum.日志上传FTP端口,String.valueOf(S162));
        map.put(SetParamsEnum.日志上传FTP用户名,S163);
        map.put(SetParamsEnum.日志上传FTP密码,S164);
        // The file name, checksum and download type are stored without checks.
        map.put(SetParamsEnum.文件名,S170);
        map.put(SetParamsEnum.校验码,S171);
        map.put(SetParamsEnum.下载类型,S174);
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        // Same fixed expire of 10 and null operator fields as the other set helpers.
        String res = commandApi.setParamHttp(cmdEnvironment,Arrays.asList(did.split(",")),null,null,10,map);

        // The reply text decides the status, and the message always carries it.
        if (res.contains("成功")){
            result.setStatus(0);
        } else {
            result.setStatus(1);
        }
        result.setMessage(res);
        return result;
    }

    /**
     * 三合一下行设置指令
     * @param did
     * @param S172
     * @param S173
     * @return
     */
    @ApiOperation(value = "三合一下行设置指令")
    @RequestMapping(value = "/{environment}/setTriple",method = RequestMethod.POST)
    @ApiImplicitParams({
            // Sets the three-in-one state and a vendor code in one map.
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", required = true, paramType = "path", allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd", allowEmptyValue = false),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "S172", value = "三合一状态", paramType = "form",required = true),
            @ApiImplicitParam(name = "S173", value = "厂商编码", paramType = "form",required = true)
    })
    public Result setTriple(@PathVariable("environment")final String environment,@RequestParam(required = true) final String did, @RequestParam(required = true) final String S172, @RequestParam(required = true) final String S173){
        Result result = new Result();
        Map<SetParamsEnum,String> map = new HashMap<>();
        // Both values are stored raw. No allowed values are checked.
        map.put(SetParamsEnum.三合一状态,S172);
        map.put(SetParamsEnum.厂商编码,S173);
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        // One call for all comma-separated ids, with expire 10.
        String res = commandApi.setParamHttp(cmdEnvironment,Arrays.asList(did.split(",")),null,null,10,map);

        if (res.contains("成功")){
            result.setStatus(0);
        } else {
            result.setStatus(1);
        }
        result.setMessage(res);
        return result;
    }

    /**
     * 通用使能设置指令
     * @param did
     * @param S175
     * @param S176
     * @return
     */
    @ApiOperation(value = "通用使能设置指令")
    @RequestMapping(value = "/{environment}/setGeneralEnable",method = RequestMethod.POST)
    @ApiImplicitParams({
            // Generic enable command: one setting item and its state, both as raw text.
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", required = true, paramType = "path", allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd", allowEmptyValue = false),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "S175", value = "设置项", paramType = "form",required = true),
            @ApiImplicitParam(name = "S176", value = "设置状态", paramType = "form",required = true)
    })
    public Result setGeneralEnable(@PathVariable("environment") final String environment, @RequestParam(required = true) final String did, @RequestParam(required = true) final String S175, @RequestParam(required = true) final String S176){
        Result result = new Result();
        Map<SetParamsEnum,String> map = new HashMap<>();
        // The item code and the state are forwarded without validation.
        map.put(SetParamsEnum.设置项,S175);
        map.put(SetParamsEnum.设置状态,S176);
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        String res = commandApi.setParamHttp(cmdEnvironment,Arrays.asList(did.split(",")),null,null,10,map);

        if (res.contains("成功")){
            result.setStatus(0);
        } else {
            result.setStatus(1);
        }
        result.setMessage(res);
        return result;
    }

    /**
     * 根据网关指令查询网关地址信息指令
     * @param did
     * @param S17
     * @return
     */
    @ApiOperation(value = "查询多数据网关地址")
    @RequestMapping(value = "/{environment}/queryGatewayByNo",method = RequestMethod.POST)
    @ApiImplicitParams({
            // Queries the data gateway address. Only the 网关编号 constant is requested.
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", required = true, paramType = "path", allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd", allowEmptyValue = false),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "S175", value = "设置项", paramType = "form",required = true),
            @ApiImplicitParam(name = "S176", value = "设置状态", paramType = "form",required = true)
    })
    public Result queryGatewayByNo( @PathVariable("environment")final String environment,@RequestParam(required = true) final String did,@RequestParam(required = true) final String S17){
        Result result = new Result();
        List<QueryParamsEnum> list = new ArrayList<>();
        // The list always holds exactly one constant.
        list.add(QueryParamsEnum.网关编号);
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        // queryParamHttp is called with expire 10 and null operator fields.
        String res = commandApi.queryParamHttp(cmdEnvironment,Arrays.asList(did.split(",")),null,null,10,list);
        // The reply substring 成功 decides the status, as on the set endpoints.
        if (res.contains("成功")){
            result.setStatus(0);
        } else {
            result.setStatus(1);
        }
        result.setMessage(res);
        return result;
    }

    /**
     * 通用can信息设置指令
     * @param did
     * @param S237
     * @param S238
     * @return
     */
    @ApiOperation(value = "通用can信息设置指令")
    @RequestMapping(value = "/{environment}/setCanProperties",method = RequestMethod.POST)
    @ApiImplicitParams({
            // Sends one CAN id and its value, both as raw strings.
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", required = true, paramType = "path", allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd", allowEmptyValue = false),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "S237", value = "canId", paramType = "form",required = true),
            @ApiImplicitParam(name = "S238", value = "canId对应值", paramType = "form",required = true)
    })
    public Result setCanProperties( @PathVariable("environment")final String environment,@RequestParam(required = true) final String did, @RequestParam(required = true) final String S237, @RequestParam(required = true) final String S238){
        Result result = new Result();
        Map<SetParamsEnum,String> map = new HashMap<>();
        // The id and the value are not parsed or range-checked here.
        map.put(SetParamsEnum.CAN_ID,S237);
        map.put(SetParamsEnum.CAN_ID_VALUE,S238);
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        String res = commandApi.setParamHttp(cmdEnvironment,Arrays.asList(did.split(",")),null,null,10,map);
        if (res.contains("成功")){
            result.setStatus(0);
        } else {
            result.setStatus(1);
        }
        result.setMessage(res);
        return result;
    }

    /**
     * 通知并控制指令
     * @param did
     * @param B026
     * @return
     */
    @ApiOperation(value = "通知终端控制指令")
    @RequestMapping(value = "/{environment}/commonTerminalControll",method = RequestMethod.POST)
    @ApiImplicitParams({
            // The documented values are gb, fb and fb4, but getEnvironment resolves any value.
            @ApiImplicitParam(name = "environment", value = "设备类型(非标2轮,非标4轮,国标)", required = true, paramType = "path", allowableValues = "gb,fb,fb4", allowEmptyValue = false),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "B026", value = "指令内容", paramType = "form",required = true)
    })
    public Result commonTerminalControll(@PathVariable("environment")final String environment,@RequestParam(required = true) final String did, @RequestParam(required = true) final String B026){
        Result result = new Result();
        // A farm value would map to a farm environment, since this method does not restrict the
        // path.
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        // B026 is Base64-encoded with Hutool before sending, and did is passed whole, not split,
        // so the service receives one string.
        String res = commandApi.commonTerminalControll(cmdEnvironment,did,null,null,Base64.encode(B026));
        // The same 成功 substring rule sets the status.
        if (res.contains("成功")){
            result.setStatus(0);
        } else {
            result.setStatus(1);
        }
        result.setMessage(res);
        return result;
    }

    /**
     * 三合一下行设置指令2.0(区分版本)
     * @param did
     * @param S172
     * @param S173
     * @return
     */
    @ApiOperation(value = "三合一下行设置指令2.0(区分版本)")
    @RequestMapping(value = "/{environment}/setTriple2",method = RequestMethod.POST)
    @ApiImplicitParams({
            // setTriple plus the public platform domain and port, all in one map.
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", required = true, paramType = "path", allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd", allowEmptyValue = false),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "S172", value = "三合一状态", paramType = "form",required = true),
            @ApiImplicitParam(name = "S173", value = "厂商编码", paramType = "form",required = true),
            @ApiImplicitParam(name = "S14", value = "域名", paramType = "form",required = true),
            @ApiImplicitParam(name = "S15", value = "端口", paramType = "form",required = true)
    })
    public Result setTriple2(@PathVariable("environment")final String environment,@RequestParam(required = true) final String did, @RequestParam(required = true) final String S172, @RequestParam(required = true) final String S173,@RequestParam(required = true) final String S14, @RequestParam(required = true) final String S15){
        Result result = new Result();
        Map<SetParamsEnum,String> map = new HashMap<>();
        // The first two keys match setTriple exactly.
        map.put(SetParamsEnum.三合一状态,S172);
        map.put(SetParamsEnum.厂商编码,S173);
        map.put(SetParamsEnum.公共平台域名,S14);
        // S15 is a String here, so unlike setMultiGateway a non-numeric port is accepted and
        // stored.
        map.put(SetParamsEnum.公共平台端口,S15);
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        // All four entries go to every comma-separated id in one call.
        String res = commandApi.setParamHttp(cmdEnvironment,Arrays.asList(did.split(",")),null,null,10,map);

        if (res.contains("成功")){
            result.setStatus(0);
        } else {
            result.setStatus(1);
        }
        result.setMessage(res);
        return result;
    }

    /**
     * 计亩易开关类型设置
     * @param did
     * @param S177
     * @return
     */
    @ApiOperation(value = "计亩易开关类型设置")
    @RequestMapping(value = "/{environment}/setJmySwitch",method = RequestMethod.POST)
    @ApiImplicitParams({
            // Sets the area-counting switch type, documented as 0 to 4.
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", required = true, paramType = "path", allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd", allowEmptyValue = false),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "S177", value = "记亩易开关类型:(0:app计亩,1:手动开关,2:霍尔传感器,3:微动开关,4:倾角传感器)", paramType = "form",required = true,allowableValues = "0,1,2,3,4")

    })
    public Result setJmySwitch(@PathVariable("environment")final String environment,@RequestParam(required = true) final String did, @RequestParam(required = true) final String S177){
        Result result = new Result();
        Map<SetParamsEnum,String> map = new HashMap<>();
        // S177 is stored without checking the documented range.
        map.put(SetParamsEnum.记亩易开关类型,S177);
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        String res = commandApi.setParamHttp(cmdEnvironment,Arrays.asList(did.split(",")),null,null,10,map);

        if (res.contains("成功")){
            result.setStatus(0);
        } else {
            result.setStatus(1);
        }
        result.setMessage(res);
        return result;
    }

    /**
     * 远程拍照功能
     * @param did
     * @param S178
     * @param S179
     * @return
     */
    @ApiOperation(value = "远程拍照功能")
    @RequestMapping(value = "/{environment}/photoGraph",method = RequestMethod.POST)
    @ApiImplicitParams({
            // Remote photo command, with the camera choice and a delay documented as 1 to 20
            // minutes.
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", required = true, paramType = "path", allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd", allowEmptyValue = false),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "S178", value = "摄像头:(0:前置摄像头,1:后置摄像头,2:其他)", required = true,allowableValues = "0,1,2",paramType = "form"),
            @ApiImplicitParam(name = "S179", value = "拍摄时间(多少分钟后)", required = true,allowableValues = "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20" ,paramType = "form")
    })
    public Result photoGraph(@PathVariable("environment")final String environment,@RequestParam(required = true) final String did, @RequestParam(required = true) final String S178, @RequestParam(required = true)final String S179){
        // Resolved the usual way, with 新能源国标 as the fallback.
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        // The Result comes straight from the service. did is passed whole, and S178 and S179 are
        // not checked here.
        return commandApi.photoGraph(cmdEnvironment,did,S178,S179);
    }

    /**
     * 远程解锁功能
     * @param did
     * @return
     */
    @ApiOperation(value = "远程解锁功能")
    @RequestMapping(value = "/{environment}/yxUnLock",method = RequestMethod.POST)
    @ApiImplicitParams({
            // Remote unlock for one or more comma-separated ids.
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", required = true, paramType = "path", allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd", allowEmptyValue = false),
            @ApiImplicitParam(name = "did", value = "设备号(多个设备号用逗号分隔)", required = true),
            @ApiImplicitParam(name = "F002", value = "解锁", required = true,allowableValues = "0",paramType = "form"),
            @ApiImplicitParam(name = "operUser", value = "操作人", required = true,paramType = "form"),
            @ApiImplicitParam(name = "operEnvironment", value = "操作时间", required = true ,paramType = "form")
    })
    public Result yxUnLock(@PathVariable("environment")final String environment,@RequestParam(required = true) final String did, @RequestParam(required = true) final String F002, @RequestParam(required = false)String operUser, @RequestParam(required = false)String operEnvironment){
        // The environment is not read and no CmdEnvironment is passed. did is split on commas, and
        // F002 and the optional operator fields are forwarded unchanged.
        return commandApi.yxUnLock(Arrays.asList(did.split(",")),F002,operUser,operEnvironment);
    }

    /**
     * Maps the path segment to a CmdEnvironment by exact, case-sensitive comparison. gb and any
     * unrecognised value, such as FARM, fall to 新能源国标. The constant-first equals calls also handle
     * null, which reaches the default.
     */
    public CmdEnvironment getEnvironment(String environment) {
        if ("farm".equals(environment)) {
            return CmdEnvironment.农机;
        } else if ("farm_gb4".equals(environment)) {
            return CmdEnvironment.农机国4;
        } else if ("farm_gb6".equals(environment)) {
            return CmdEnvironment.农机国6;
        } else if ("fb".equals(environment)) {
            // fb and fb4 map to the two-wheel and four-wheel non-standard environments.
            return CmdEnvironment.新能源非标;
        } else if ("fb4".equals(environment)) {
            return CmdEnvironment.四轮非标;
        } else if ("farm_lsd".equals(environment)) {
            // farm_lsd gets its own constant, the same one terminalControl uses for that value.
            return CmdEnvironment.力士德;
        } else {
            // The default branch covers gb and every other input, so this method never fails and
            // never returns null.
            return CmdEnvironment.新能源国标;
        }
    }
}
