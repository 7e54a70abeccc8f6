package uml.tech.bigdata.springcloudservicecommand.controller;
import cn.hutool.core.util.StrUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import com.alibaba.fastjson.JSONObject;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import java.util.Arrays;
import java.util.HashMap;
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
import uml.tech.bigdata.springcloudservicecommand.pojo.params.base.SetParamsEnum;
import uml.tech.bigdata.springcloudservicecommand.service.CommandApi;

@RestController
@CrossOrigin
@Api(tags = "大数据指令接口")
public class CommandApiController {
    Log logger = LogFactory.get();
    @Autowired
    CommandApi commandApi;

    @ApiOperation(value = "参数设置命令")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德," + "非标2轮,非标4轮,国标)", required = true, paramType = "path", allowableValues = "farm,farm_gb4," + "farm_gb6,farm_lsd,fb,fb4,gb", allowEmptyValue = false),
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

        Map<SetParamsEnum, String> map = new HashMap<>();

        //一体化农机设置
        if (StrUtil.isNotBlank(S255)) {
            map.put(SetParamsEnum.设置锁车模式, S255);
        }
        if (StrUtil.isNotBlank(S254)) {
            map.put(SetParamsEnum.临时位置跟踪控制_位置跟踪有效期, S254);
        }
        if (StrUtil.isNotBlank(S253)) {
            map.put(SetParamsEnum.临时位置跟踪控制_时间间隔, S253);
        }
        if (StrUtil.isNotBlank(S252)) {
            if (S252.getBytes().length >= 1024) {
                return "发送失败:文本信息内容长度超过限制";
            }
            map.put(SetParamsEnum.文本信息下发_内容, S252);
        }
        if (StrUtil.isNotBlank(S251)) {
            map.put(SetParamsEnum.文本信息下发_标志, S251);
        }
        if (StrUtil.isNotBlank(S250)) {
            map.put(SetParamsEnum.车辆颜色, S250);
        }
        if (StrUtil.isNotBlank(S249)) {
            map.put(SetParamsEnum.车牌号, S249);
        }
        if (StrUtil.isNotBlank(S248)) {
            map.put(SetParamsEnum.车辆所在市域ID, S248);
        }
        if (StrUtil.isNotBlank(S247)) {
            map.put(SetParamsEnum.车辆所在省域ID, S247);
        }
        if (StrUtil.isNotBlank(S246)) {
            map.put(SetParamsEnum.超速持续时间, S246);
        }
        if (StrUtil.isNotBlank(S245)) {
            map.put(SetParamsEnum.最高速度, S245);
        }
        if (StrUtil.isNotBlank(S244)) {
            map.put(SetParamsEnum.拐点补传角度, S244);
        }
        if (StrUtil.isNotBlank(S243)) {
            map.put(SetParamsEnum.休眠时汇报时间间隔, S243);
        }
        if (StrUtil.isNotBlank(S242)) {
            map.put(SetParamsEnum.位置汇报策略, S242);
        }
        if (StrUtil.isNotBlank(S241)) {
            map.put(SetParamsEnum.备份服务器地址_IP或域名, S241);
        }
        if (StrUtil.isNotBlank(S240)) {
            map.put(SetParamsEnum.主服务器地址_IP或域名, S240);
        }
        if (StrUtil.isNotBlank(S239)) {
            map.put(SetParamsEnum.主服和器APN_无线通讯拨号访问点, S239);
        }
        if (StrUtil.isNotBlank(S228)) {
            map.put(SetParamsEnum.一体机排照数量设置, S228);
        }
        if (StringUtils.isNotEmpty(isEncrypt)) {
            map.put(SetParamsEnum.设置报文是否加密, isEncrypt);
        }
        if (StringUtils.isNotEmpty(packNum)) {
            map.put(SetParamsEnum.设置每10秒打包个数, packNum);
        }
        if (StringUtils.isNotEmpty(percentOfPass)) {
            map.put(SetParamsEnum.合格率, percentOfPass);
        }
        if (StringUtils.isNotEmpty(setBaseDepth)) {
            map.put(SetParamsEnum.标定零点深度, setBaseDepth);
        }
        if (StringUtils.isNotEmpty(setPloughLength)) {
            map.put(SetParamsEnum.标定犁长, setPloughLength);
        }
        if (StringUtils.isNotEmpty(autoCalcArea)) {
            map.put(SetParamsEnum.自动记亩, autoCalcArea);
        }
        if (StringUtils.isNotEmpty(miniWorkAngle)) {
            map.put(SetParamsEnum.最低角度值, miniWorkAngle);
        }
        if (StringUtils.isNotEmpty(maxWorkAngle)) {
            map.put(SetParamsEnum.作业最高角度值, maxWorkAngle);
        }
        if (StringUtils.isNotEmpty(finishWorkAngle)) {
            map.put(SetParamsEnum.作业结束角度值, finishWorkAngle);
        }
        if (StringUtils.isNotEmpty(location1)) {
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
            map.put(SetParamsEnum.车载终端本地存储时间周期, terminalLocalStorageInterval);
        }
        if (StringUtils.isNotEmpty(normalReportInterval)) {
            map.put(SetParamsEnum.正常时信息上报时间周期, normalReportInterval);
        }
        if (StringUtils.isNotEmpty(alarmReportInterval)) {
            map.put(SetParamsEnum.出现报警时信息上报时间周期, alarmReportInterval);
        }
        if (StringUtils.isNotEmpty(gwDomainNameLength)) {
            map.put(SetParamsEnum.远程服务与管理平台网关域名长度, gwDomainNameLength);
        }
        if (StringUtils.isNotEmpty(gwDomainName)) {
            map.put(SetParamsEnum.远程服务与管理平台网关域名, gwDomainName);
        }
        if (StringUtils.isNotEmpty(gwPort)) {
            map.put(SetParamsEnum.远程服务与管理平台网关端口, gwPort);
        }
        if (StringUtils.isNotEmpty(heartbeatInterval)) {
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
            map.put(SetParamsEnum.终端休眠使能_休眠, terminalSleepStatus);
        }
        if (StringUtils.isNotEmpty(isLock)) {
            map.put(SetParamsEnum.解锁状态, isLock);
        }
        if (StringUtils.isNotEmpty(reportDistanceCycle)) {
            map.put(SetParamsEnum.上报距离间隔, reportDistanceCycle);
        }
        if (StringUtils.isNotEmpty(bluetoothPowerSetParam)) {
            map.put(SetParamsEnum.设定蓝牙功率参数_1至8, bluetoothPowerSetParam);
        }
        if (StringUtils.isNotEmpty(vibrationSensitivitySetParam)) {
            map.put(SetParamsEnum.设定震动灵敏度参数_1至8, vibrationSensitivitySetParam);
        }
        if (StringUtils.isNotEmpty(autoLockTimeSetParam)) {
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
            map.put(SetParamsEnum.电池型号, batteryType);
        }
        if (StringUtils.isNotEmpty(motorType)) {
            map.put(SetParamsEnum.电机型号, motorType);
        }
        if (StringUtils.isNotEmpty(motorControllType)) {
            map.put(SetParamsEnum.电机控制器型号, motorControllType);
        }
        if (StringUtils.isNotEmpty(lockRemind)) {
            map.put(SetParamsEnum.锁车提醒, lockRemind);
        }//farm
        if (StringUtils.isNotEmpty(systemTime)) {
            map.put(SetParamsEnum.设置终端系统时间, systemTime);
        }
        if (StringUtils.isNotEmpty(setWidth)) {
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
            map.put(SetParamsEnum.设置解锁密码, setulockpwd);
        }
        if (StringUtils.isNotEmpty(cleanPwd)) {
            map.put(SetParamsEnum.清除密码位, cleanPwd);
        }
        if (StringUtils.isNotEmpty(ulockdid)) {
            map.put(SetParamsEnum.解锁设备号, ulockdid);
        }
        if (StringUtils.isNotEmpty(vcuOper)) {
            map.put(SetParamsEnum.设置vcu操作指令使能, vcuOper);
        }
        if (map.size() < 1) {
            return "参数不能为空";
        }
        if (expire == null) {
            expire = 120;
        }
        logger.info("参数设置:" + dids + ":" + JSONObject.toJSONString(map));
        CmdEnvironment cmdEnvironment = getEnvironment(environment);


        return commandApi.setParamHttp(cmdEnvironment, Arrays.asList(dids.split(",")), operUser,
                operEnvironment, expire, map);
    }
}
