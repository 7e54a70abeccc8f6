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
import uml.tech.bigdata.springcloudservicecommand.pojo.params.base.SetParamsEnum;
import uml.tech.bigdata.springcloudservicecommand.pojo.params.base.TerminalControlEnum;
import uml.tech.bigdata.springcloudservicecommand.service.CommandApi;

/**
 * 指令下发rest服务
 */
@RestController
@CrossOrigin
@Api(tags = "大数据指令接口")
public class CommandApiController {
    Log logger = LogFactory.get();

    @Autowired
    CommandApi commandApi;

    @ApiOperation("远程升级指令")
    @ApiImplicitParams({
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
        if (StringUtils.isEmpty(type)) {
            return "命令类型不能为空";
        }
        if (StringUtils.isEmpty(value)) {
            return "命令参数值不能为空";
        }
        if (expire == null) {
            expire = 120;
        }
        logger.info("远程升级:" + dids + ":" + JSONObject.toJSONString(value));
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        return commandApi.remoteUpgradeHttp(cmdEnvironment, Arrays.asList(dids.split(",")), operUser, operEnvironment, type, value, size, null, model, expire);
    }

    @ApiOperation("平台登入登出指令")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "environment", value = "设备类型(国标)", allowEmptyValue = true, paramType = "path", required = true, allowableValues = "gb"),
            @ApiImplicitParam(name = "type", value = "0:连接    1:断开", required = true, allowableValues = "0,1"),
            @ApiImplicitParam(name = "ip", value = "ip地址", required = true),
            @ApiImplicitParam(name = "host", value = "端口", required = true),
            @ApiImplicitParam(name = "uname", value = "用户名", required = false),
            @ApiImplicitParam(name = "pwd", value = "密码", required = false),
            @ApiImplicitParam(name = "accessCode", value = "平台接入码", required = false)
    })
    @RequestMapping(value = "/{environment}/platformControl", method = RequestMethod.POST)
    public String remoteUpgrade(@PathVariable("environment") String environment,
                                @RequestParam(required = false) String type,
                                @RequestParam(required = false) String ip,
                                @RequestParam(required = true) String host,
                                @RequestParam(required = true) String uname,
                                @RequestParam(required = false) String pwd,
                                @RequestParam(required = false) String accessCode) {
        return commandApi.platformControl(CmdEnvironment.新能源国标, type, ip, host, uname, pwd, accessCode);
    }

    @ApiOperation("农机国4国6升级指令下发(新能源方式下发)")
    @ApiImplicitParams({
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

        List<TerminalControlEnum> list = new ArrayList<>();

        if(StringUtils.isEmpty(KEY)||StringUtils.isEmpty(VALUE)){
            return "参数不能为空";
        }
        if (F112.equals("1")){
            list.add(TerminalControlEnum.带流水号);
        }else {
            list.add(TerminalControlEnum.不带流水号);
        }
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        return commandApi.terminalControlHttpGB(cmdEnvironment, Arrays.asList(dids.split(",")), operUser, operEnvironment, KEY, VALUE, list);
    }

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

        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        return commandApi.farmGbTerminalBind(cmdEnvironment, did, operUser, operEnvironment,  F101, F102, F103);
    }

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
        List<TerminalControlEnum> list = new ArrayList<>();
        list.add(TerminalControlEnum.农机国标_解绑);

        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        return commandApi.terminalControlHttp(cmdEnvironment, Arrays.asList(did), operUser, operEnvironment, null, list);
    }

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
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        if ("1".equals(lockType)) {
            List<TerminalControlEnum> list = new ArrayList<>();
            list.add(TerminalControlEnum.农机国标_锁车_停机);
            return commandApi.terminalControlHttp(cmdEnvironment, Arrays.asList(did), operUser, operEnvironment, null, list);
        } else {
            if (StrUtil.isNotBlank(F107) && F108 != null && F108 >= 0 && F108 <= 100) {
                return commandApi.farmGbTerminalLock(cmdEnvironment, did, operUser, operEnvironment, lockType, F107, F108);
            } else {
                return "参数不正确";
            }
        }
    }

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
        List<TerminalControlEnum> list = new ArrayList<>();
        list.add(TerminalControlEnum.农机国标_解锁);

        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        return commandApi.terminalControlHttp(cmdEnvironment, Arrays.asList(did), operUser, operEnvironment, null, list);
    }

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
        Map<SetParamsEnum, String> map = new HashMap<>();
        if (StringUtils.isNotEmpty(ftpIp)) {
            map.put(SetParamsEnum.日志上传FTP域名, ftpIp);
        }
        if (StringUtils.isNotEmpty(ftpPort)) {
            map.put(SetParamsEnum.日志上传FTP端口, ftpPort);
        }
        if (StringUtils.isNotEmpty(ftpUser)) {
            map.put(SetParamsEnum.日志上传FTP用户名, Base64.encode(ftpUser));
        }
        if (StringUtils.isNotEmpty(ftpPwd)) {
            map.put(SetParamsEnum.日志上传FTP密码, Base64.encode(ftpPwd));
        }
        if (StringUtils.isNotEmpty(logType)) {
            map.put(SetParamsEnum.请求日志类型, logType);
        }
        if (map.size() < 1) {
            return "参数不能不空";
        } else {
            // 日志中不输出FTP密码
            Map<SetParamsEnum, String> logMap = new HashMap<>(map);
            logMap.remove(SetParamsEnum.日志上传FTP密码);
            logger.info("ftp设备指令内容:" + dids + ":" + JSONObject.toJSONString(logMap));
            CmdEnvironment cmdEnvironment = getEnvironment(environment);
            return commandApi.setParamHttp(cmdEnvironment, Arrays.asList(dids.split(",")), null, null, 10, map);
        }
    }

    @ApiOperation("无人农场-任务报文")
    @ApiImplicitParams({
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
        Map<SetParamsEnum, String> map = new HashMap<>();
        if (StringUtils.isEmpty(S229) || StringUtils.isEmpty(S230) || StringUtils.isEmpty(S231) || StringUtils.isEmpty(S232) || StringUtils.isEmpty(dids)) {
            return "参数不全";
        }
        map.put(SetParamsEnum.任务ID, S229);
        map.put(SetParamsEnum.访问令牌, S230);
        map.put(SetParamsEnum.MD5校验码, S231);
        map.put(SetParamsEnum.请求URL, S232);
        // 日志中不输出访问令牌
        Map<SetParamsEnum, String> logMap = new HashMap<>(map);
        logMap.remove(SetParamsEnum.访问令牌);
        logger.info("任务报文内容:" + dids + ":" + JSONObject.toJSONString(logMap));
        return commandApi.setParamHttp(CmdEnvironment.农机, Arrays.asList(dids.split(",")), null, null, 10, map);
    }
}
