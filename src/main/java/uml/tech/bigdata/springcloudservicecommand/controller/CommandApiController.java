package uml.tech.bigdata.springcloudservicecommand.controller;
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
import java.util.List;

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
import uml.tech.bigdata.springcloudservicecommand.service.CommandApi;

@RestController
@CrossOrigin
@Api(tags = "大数据指令接口")
public class CommandApiController {

    private final static int INIT_EXPIRE = 120;
    Log logger = LogFactory.get();
    @Autowired
    CommandApi commandApi;


    @ApiOperation("参数查询指令")
    @ApiImplicitParams({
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
        List<QueryParamsEnum> list = new ArrayList<>();
        //拼接参数
        if(StrUtil.isNotBlank(S250)) list.add(QueryParamsEnum.车辆颜色);
        if(StrUtil.isNotBlank(S249)) list.add(QueryParamsEnum.车牌号);
        if(StrUtil.isNotBlank(S248)) list.add(QueryParamsEnum.车辆所在市域ID);
        if(StrUtil.isNotBlank(S247)) list.add(QueryParamsEnum.车辆所在省域ID);
        if(StrUtil.isNotBlank(S246)) list.add(QueryParamsEnum.超速持续时间);
        if(StrUtil.isNotBlank(S245)) list.add(QueryParamsEnum.最高速度);
        if(StrUtil.isNotBlank(S244)) list.add(QueryParamsEnum.拐点补传角度);
        if(StrUtil.isNotBlank(S243)) list.add(QueryParamsEnum.休眠时汇报时间间隔);
        if(StrUtil.isNotBlank(S242)) list.add(QueryParamsEnum.位置汇报策略);
        if(StrUtil.isNotBlank(S241)) list.add(QueryParamsEnum.备份服务器地址_IP或域名);
        if(StrUtil.isNotBlank(S240)) list.add(QueryParamsEnum.主服务器地址_IP或域名);
        if(StrUtil.isNotBlank(S239)) list.add(QueryParamsEnum.主服和器APN_无线通讯拨号访问点);

        if(StringUtils.isNotEmpty(Q208)) list.add(QueryParamsEnum.锁车状态查询);
        if(StringUtils.isNotEmpty(carWindowControl)) list.add(QueryParamsEnum.车窗状态查询);
        if(StringUtils.isNotEmpty(searchVehicle)) list.add(QueryParamsEnum.寻车状态查询);
        if(StringUtils.isNotEmpty(airStatus)) list.add(QueryParamsEnum.空调状态查询);
        if(StringUtils.isNotEmpty(smallBatteryChargeControl)) list.add(QueryParamsEnum.小电瓶远程充电状态控制);
        if(StringUtils.isNotEmpty(chargeControl)) list.add(QueryParamsEnum.充电控制);
        if(StringUtils.isNotEmpty(doorControl)) list.add(QueryParamsEnum.车门_后背箱门状态查询);
        if(StringUtils.isNotEmpty(followMeHomeFunc)) list.add(QueryParamsEnum.伴我回家功能);
        if(StringUtils.isNotEmpty(carWindowFunc)) list.add(QueryParamsEnum.车窗远程控制功能);
        if(StringUtils.isNotEmpty(searchFunc)) list.add(QueryParamsEnum.寻车功能);
        if(StringUtils.isNotEmpty(airRemoteControllFunc)) list.add(QueryParamsEnum.空调远程控制功能);
        if(StringUtils.isNotEmpty(motorControllModel)) list.add(QueryParamsEnum.电机控制器型号);
        if(StringUtils.isNotEmpty(motorModel)) list.add(QueryParamsEnum.电机型号);
        if(StringUtils.isNotEmpty(motorControllerCode)) list.add(QueryParamsEnum.电机控制器编码);
        if(StringUtils.isNotEmpty(remindType)) list.add(QueryParamsEnum.提醒类别);
        if(StringUtils.isNotEmpty(chargeTimes)) list.add(QueryParamsEnum.充电次数);
        if(StringUtils.isNotEmpty(lockEnable)) list.add(QueryParamsEnum.锁车使能);
        if(StringUtils.isNotEmpty(batteryModel)) list.add(QueryParamsEnum.电池型号);
        if(StringUtils.isNotEmpty(lockRemind)) list.add(QueryParamsEnum.锁车提醒);
        if(StringUtils.isNotEmpty(initWidth)) list.add(QueryParamsEnum.初始化宽幅);
        if(StringUtils.isNotEmpty(initMileage)) list.add(QueryParamsEnum.初始化累计里程);
        if(StringUtils.isNotEmpty(initArea)) list.add(QueryParamsEnum.初始化累计亩数);
        if(StringUtils.isNotEmpty(clearArea)) list.add(QueryParamsEnum.清除亩数);
        if(StringUtils.isNotEmpty(clearMileage)) list.add(QueryParamsEnum.清除里程);
        if(StringUtils.isNotEmpty(setWidth)) list.add(QueryParamsEnum.设置宽幅);
        if(StringUtils.isNotEmpty(terminalLocalStorageInterval)) list.add(QueryParamsEnum.车载终端本地存储时间周期);
        if(StringUtils.isNotEmpty(normalReportInterval)) list.add(QueryParamsEnum.正常时信息上报时间周期);
        if(StringUtils.isNotEmpty(alarmReportInterval)) list.add(QueryParamsEnum.出现报警时信息上报时间周期);
        if(StringUtils.isNotEmpty(gwDomainNameLength)) list.add(QueryParamsEnum.远程服务与管理平台网关域名长度);
        if(StringUtils.isNotEmpty(gwDomainName)) list.add(QueryParamsEnum.远程服务与管理平台网关域名);
        if(StringUtils.isNotEmpty(gwPort)) list.add(QueryParamsEnum.远程服务与管理平台网关端口);
        if(StringUtils.isNotEmpty(cmdHardwareVersion)) list.add(QueryParamsEnum.硬件版本);
        if(StringUtils.isNotEmpty(firmwareVersion)) list.add(QueryParamsEnum.固件版本);
        if(StringUtils.isNotEmpty(heartbeatInterval)) list.add(QueryParamsEnum.车载终端心跳发送周期);
        if(StringUtils.isNotEmpty(terminalResponseOvertime)) list.add(QueryParamsEnum.终端应答超时时间);
        if(StringUtils.isNotEmpty(platformResponseOvertime)) list.add(QueryParamsEnum.平台应答超时时间);
        if(StringUtils.isNotEmpty(nextLoginTime)) list.add(QueryParamsEnum.连续三次登入失败后到下一次登入的间隔时间);
        if(StringUtils.isNotEmpty(platformDomainNameLength)) list.add(QueryParamsEnum.公共平台域名长度);
        if(StringUtils.isNotEmpty(platformDomainName)) list.add(QueryParamsEnum.公共平台域名);
        if(StringUtils.isNotEmpty(platformPort)) list.add(QueryParamsEnum.公共平台端口);
        if(StringUtils.isNotEmpty(samplingMonitoring)) list.add(QueryParamsEnum.是否处于抽样监测中);
        if(StringUtils.isNotEmpty(VIN)) list.add(QueryParamsEnum.车辆vin);
        if(StringUtils.isNotEmpty(terminalId)) list.add(QueryParamsEnum.终端id);
        if(StringUtils.isNotEmpty(terminalWorkTime)) list.add(QueryParamsEnum.终端工作时间);
        if(StringUtils.isNotEmpty(terminalSleepTime)) list.add(QueryParamsEnum.终端休眠时间);
        if(StringUtils.isNotEmpty(terminalSleepStatus)) list.add(QueryParamsEnum.终端休眠使能);
        if(StringUtils.isNotEmpty(isLock)) list.add(QueryParamsEnum.锁车解锁状态);
        if(StringUtils.isNotEmpty(onlyTypeOfIdentificationDataReport)) list.add(QueryParamsEnum.数据上报唯一标识类型);
        if(StringUtils.isNotEmpty(battCode)) list.add(QueryParamsEnum.电池编码);
        if(StringUtils.isNotEmpty(motorCode)) list.add(QueryParamsEnum.电机编码);
        if(StringUtils.isNotEmpty(initBattCode)) list.add(QueryParamsEnum.擦除EEPROM);
        if(StringUtils.isNotEmpty(softwareVersion)) list.add(QueryParamsEnum.st32st86设备版本号);
        if(StringUtils.isNotEmpty(reportTimeCycle)) list.add(QueryParamsEnum.终端数据上报间隔);
        if(StringUtils.isNotEmpty(deviceSysTime)) list.add(QueryParamsEnum.终端系统时间);
        if(StringUtils.isNotEmpty(getRealTimeMsg)) list.add(QueryParamsEnum.读取终端实时点位信息);
        if(StringUtils.isNotEmpty(getAllMsg)) list.add(QueryParamsEnum.读取终端所有消息);

        if(list.size()<1){
            return "参数不能为空 ";
        }

        if(expire==null){
            expire = INIT_EXPIRE;
        }

        logger.info("参数设置:" + dids + ":" + JSONObject.toJSONString(list));
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        return commandApi.queryParamHttp(cmdEnvironment,Arrays.asList(dids.split(",")),operUser,operEnvironment,expire,list);
    }
}
