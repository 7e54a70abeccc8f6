package uml.tech.bigdata.springcloudservicecommand.controller;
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
import uml.tech.bigdata.springcloudservicecommand.pojo.params.base.SetParamsEnum;
import uml.tech.bigdata.springcloudservicecommand.pojo.params.base.TerminalControlEnum;
import uml.tech.bigdata.springcloudservicecommand.pojo.result.Result;
import uml.tech.bigdata.springcloudservicecommand.service.CommandApi;

/**
 * Turns form parameters into device commands sent through CommandApi. Every device id parameter
 * may hold several ids separated by commas, and the same command goes to all of them.
 */
@RestController
@CrossOrigin
@Api(tags = "大数据指令接口")
public class CommandApiController {
    Log logger = LogFactory.get();

    @Autowired
    CommandApi commandApi;

    @ApiOperation(value = "无人农场-加种点控制指令")
    @ApiImplicitParams({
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
            map.put(SetParamsEnum.任务ID, S229);
            // Coordinates are only added as a pair. A lone S2602 or S2603 is silently dropped when
            // S233 carries the request.
            if (StringUtils.isNotEmpty(S2602) && StringUtils.isNotEmpty(S2603)) {
                map.put(SetParamsEnum.经度, S2602);
                map.put(SetParamsEnum.纬度, S2603);
            }
            if (StringUtils.isNotEmpty(S233)) {
                map.put(SetParamsEnum.任务点位序号, S233);
            }

        }
        // The device ids are logged unsplit, and the parameter map is logged as JSON.
        logger.info("加种点控制指令:" + did + ":" + JSONObject.toJSONString(map));
        // String.split drops trailing empty strings, so "a,b," becomes [a, b]. An empty segment in
        // the middle, as in "a,,b", is kept as an empty id.
        return commandApi.setParamHttp(CmdEnvironment.农机, Arrays.asList(did.split(",")), null, null, 10, map);
    }

    @ApiOperation(value = "无人农场-任务控制简单指令")
    @ApiImplicitParams({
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
            map.put(SetParamsEnum.任务ID, S229);
            map.put(SetParamsEnum.指令类型, S234);
        }
        logger.info("任务控制简单指令:" + did + ":" + JSONObject.toJSONString(map));
        return commandApi.setParamHttp(CmdEnvironment.农机, Arrays.asList(did.split(",")), null, null, 10, map);
    }

    @ApiOperation(value = "无人农场-车辆控制指令")
    @ApiImplicitParams({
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
            return commandApi.terminalControlHttp(CmdEnvironment.农机, Arrays.asList(did.split(",")), null, null, 10, list);
        }
    }

    @ApiOperation(value = "设备日志")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德,非标2轮,非标4轮,国标)", required = true, paramType = "path", allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd,fb,fb4,gb", allowEmptyValue = false),
            @ApiImplicitParam(name = "dids", value = "设备号", required = true)
    })
    @RequestMapping(value = "/{environment}/getDeviceLog", method = RequestMethod.POST)
    public String getDeviceLog(@PathVariable("environment") String environment, @RequestParam(required = true) String dids) {
        logger.info("设备日志上传指令:" + dids);
        List<TerminalControlEnum> list = new ArrayList<>();
        list.add(TerminalControlEnum.上报日志指令);
        // Only farm, farm_gb4, farm_gb6, fb and fb4 are matched. Any other path value, including
        // gb and farm_lsd, takes the GB call with 新能源国标. The environment is never checked against
        // the allowable list.
        if ("farm".equals(environment)) {
            return commandApi.terminalControlHttp(CmdEnvironment.农机, Arrays.asList(dids.split(",")), "", "", null, list);
        } else if ("farm_gb4".equals(environment)) {
            return commandApi.terminalControlHttp(CmdEnvironment.农机国4, Arrays.asList(dids.split(",")), "", "", null, list);
        } else if ("farm_gb6".equals(environment)) {
            return commandApi.terminalControlHttp(CmdEnvironment.农机国6, Arrays.asList(dids.split(",")), "", "", null, list);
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

    @ApiOperation(value = "数据上报状态")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", allowEmptyValue = false, paramType = "path", required = true, allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd"),
            @ApiImplicitParam(name = "dids", value = "设备号", required = true),
            @ApiImplicitParam(name = "dataReport", value = "上传状态(0正常，1测试[高频])", required = true, allowableValues = "0,1")
    })
    @RequestMapping(value = "/{environment}/setDataReport", method = RequestMethod.POST)
    public String setDataReport(@PathVariable("environment") String environment, @RequestParam(required = true) String dids, @RequestParam(required = true) String dataReport) {
        logger.info("数据上报状态:" + dids);
        List<TerminalControlEnum> list = new ArrayList<>();
        // Only "0" selects normal mode. Every other value, such as "2", selects the high-frequency
        // test mode.
        if (dataReport.equals("0")) {
            list.add(TerminalControlEnum.数据上传状态_正常);
        } else {
            list.add(TerminalControlEnum.数据上传状态_测试);
        }
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        return commandApi.terminalControlHttp(cmdEnvironment, Arrays.asList(dids.split(",")), "", "", null, list);
    }

    @ApiOperation(value = "摄像头控制")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", allowEmptyValue = false, paramType = "path", required = true, allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd"),
            @ApiImplicitParam(name = "cameraId", value = "摄像头编号", required = true, paramType = "form"),
            @ApiImplicitParam(name = "F501", value = "0 关闭预览, 1打开预览", required = true, paramType = "form", allowableValues = "0,1")
    })
    @RequestMapping(value = "/{environment}/cameraControll", method = RequestMethod.POST)
    public String cameraControll(@PathVariable("environment") String environment, @RequestParam(required = true) String cameraId, @RequestParam(required = true) String F501) {
        logger.info("摄像头编号:" + cameraId);
        List<TerminalControlEnum> list = new ArrayList<>();
        // Only "0" closes the preview. Any other value opens it.
        if (F501.equals("0")) {
            list.add(TerminalControlEnum.摄像头_关闭);
        } else {
            list.add(TerminalControlEnum.摄像头_开启);
        }
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        // The camera ids are used directly as the target device list and are split on commas like
        // the device ids.
        return commandApi.terminalControlHttp(cmdEnvironment, Arrays.asList(cameraId.split(",")), "", "", null, list);
    }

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
        logger.info("差分账号设置:" + did);
        Map<SetParamsEnum, String> map = new HashMap<>();
        // The values are forwarded as received, so an empty S167, S168 or S169 reaches the map
        // unchanged. required = true only rejects a missing parameter.
        map.put(SetParamsEnum.差分定位AK, S167);
        map.put(SetParamsEnum.差分定位AS, S168);
        map.put(SetParamsEnum.差分定位开关, S169);
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        return commandApi.setParamHttp(cmdEnvironment, Arrays.asList(did.split(",")), null, null, 10, map);
    }

    @ApiOperation(value = "设备控制指令(通用4G差分TBOX)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", allowEmptyValue = false, paramType = "path", required = true, allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd"),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "F111", value = "1:重置设备,2:读取差分帐号", required = true, paramType = "form", allowableValues = "1,2")
    })
    @RequestMapping(value = "/{environment}/tbox4gControll", method = RequestMethod.POST)
    public String tbox4gControll(@PathVariable("environment") String environment, @RequestParam(required = true) String did, @RequestParam(required = true) String F111) {
        logger.info("设备控制指令(通用4G差分box):" + did);
        List<TerminalControlEnum> list = new ArrayList<>();
        // Only "1" resets the device. Any other value reads the differential account.
        if (F111.equals("1")) {
            list.add(TerminalControlEnum.设备控制_重置设备);
        } else {
            list.add(TerminalControlEnum.设备控制_读取差分帐号);
        }
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        return commandApi.terminalControlHttp(cmdEnvironment, Arrays.asList(did.split(",")), "", "", null, list);
    }

    @ApiOperation(value = "是否上传测试包")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", allowEmptyValue = false, paramType = "path", required = true, allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd"),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "F013", value = "1:开启上传,0:停止上传", required = true, paramType = "form", allowableValues = "1,0")
    })
    @RequestMapping(value = "/{environment}/upTestPackageControll", method = RequestMethod.POST)
    public Result upTestPackageControll(@PathVariable("environment") String environment, @RequestParam(required = true) String did, @RequestParam(required = true) String F013) {
        logger.info("是否上传测度包:" + did);
        List<TerminalControlEnum> list = new ArrayList<>();
        // Only "1" starts the upload. Any other value stops it.
        if (F013.equals("1")) {
            list.add(TerminalControlEnum.是否上传测试包_开启上传);
        } else {
            list.add(TerminalControlEnum.是否上传测试包_停止上传);
        }
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        String res = commandApi.terminalControlHttp(cmdEnvironment, Arrays.asList(did.split(",")), "", "", null, list);
        Result result = new Result();
        // Success is inferred from the text of the response. Status 0 means the reply contains
        // "成功", and status 1 means anything else. The raw reply is always returned as the message.
        if (res.contains("成功")) {
            result.setStatus(0);
        } else {
            result.setStatus(1);
        }
        result.setMessage(res);
        return result;
    }

    @ApiOperation(value = "仪表显示时间偏移设置")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", allowEmptyValue = false, paramType = "path", required = true, allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd"),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "S235", value = "偏移类型及取值范围(0:[0-10],238:[0-20],254:[0-50])", required = true, paramType = "form", allowableValues = "0,238,254"),
            @ApiImplicitParam(name = "S236", value = "偏移值", required = true, paramType = "form")
    })
    @RequestMapping(value = "/{environment}/meterTimeSet", method = RequestMethod.POST)
    public Result meterTimeSet(@PathVariable("environment") String environment, @RequestParam(required = true) String did, @RequestParam(required = true) int S235, @RequestParam(required = true) int S236) {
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
            result.setMessage("偏移类型有误");
            result.setStatus(1);
            return result;
        }
        Map<SetParamsEnum, String> map = new HashMap<>();
        // The map holds strings, so the validated ints are converted back. A type of 238 is stored
        // as "238".
        map.put(SetParamsEnum.仪表偏移类型, String.valueOf(S235));
        map.put(SetParamsEnum.仪表偏移值, String.valueOf(S236));
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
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
}
