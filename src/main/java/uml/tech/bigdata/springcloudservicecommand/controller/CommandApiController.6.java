package uml.tech.bigdata.springcloudservicecommand.controller;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.util.StrUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
import uml.tech.bigdata.springcloudservicecommand.pojo.result.Result;
import uml.tech.bigdata.springcloudservicecommand.service.CommandApi;

/**
 * Request handlers of the command API controller: settings, queries, terminal control
 * and photo or unlock actions, plus the helper that maps an environment name to its
 * command environment.
 */
@RestController
@CrossOrigin
@Api(tags = "大数据指令接口")
public class CommandApiController {

    @Autowired
    CommandApi commandApi;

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
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", required = true, paramType = "path", allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd", allowEmptyValue = false),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "S17", value = "网关编号", paramType = "form",required = true),
            @ApiImplicitParam(name = "S15", value = "网关端口", paramType = "form",required = true),
            @ApiImplicitParam(name = "S14", value = "网关域名", paramType = "form",required = true)
    })
    public Result setMultiGateway(@PathVariable("environment")final String environment,@RequestParam(required = true) final String did, @RequestParam(required = true) final int S17, @RequestParam(required = true) final int S15, @RequestParam(required = true) final String S14){
        Result result = new Result();
        Map<SetParamsEnum,String> map = new HashMap<>();
        if (StrUtil.isEmpty(S14)){
            result.setMessage("域名不能为空");
            return result;
        }
        map.put(SetParamsEnum.公共平台域名,S14);
        map.put(SetParamsEnum.公共平台端口,String.valueOf(S15));
        map.put(SetParamsEnum.网关编号,String.valueOf(S17));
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
     * 设置终端下载文件
     * @param did
     * @return
     */
    @ApiOperation(value = "设置终端下载文件")
    @RequestMapping(value = "/{environment}/setFileDownload",method = RequestMethod.POST)
    @ApiImplicitParams({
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
        map.put(SetParamsEnum.日志上传FTP域名,S161);
        map.put(SetParamsEnum.日志上传FTP端口,String.valueOf(S162));
        map.put(SetParamsEnum.日志上传FTP用户名,S163);
        map.put(SetParamsEnum.日志上传FTP密码,S164);
        map.put(SetParamsEnum.文件名,S170);
        map.put(SetParamsEnum.校验码,S171);
        map.put(SetParamsEnum.下载类型,S174);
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
     * 三合一下行设置指令
     * @param did
     * @param S172
     * @param S173
     * @return
     */
    @ApiOperation(value = "三合一下行设置指令")
    @RequestMapping(value = "/{environment}/setTriple",method = RequestMethod.POST)
    @ApiImplicitParams({
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", required = true, paramType = "path", allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd", allowEmptyValue = false),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "S172", value = "三合一状态", paramType = "form",required = true),
            @ApiImplicitParam(name = "S173", value = "厂商编码", paramType = "form",required = true)
    })
    public Result setTriple(@PathVariable("environment")final String environment,@RequestParam(required = true) final String did, @RequestParam(required = true) final String S172, @RequestParam(required = true) final String S173){
        Result result = new Result();
        Map<SetParamsEnum,String> map = new HashMap<>();
        map.put(SetParamsEnum.三合一状态,S172);
        map.put(SetParamsEnum.厂商编码,S173);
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
     * 通用使能设置指令
     * @param did
     * @param S175
     * @param S176
     * @return
     */
    @ApiOperation(value = "通用使能设置指令")
    @RequestMapping(value = "/{environment}/setGeneralEnable",method = RequestMethod.POST)
    @ApiImplicitParams({
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", required = true, paramType = "path", allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd", allowEmptyValue = false),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "S175", value = "设置项", paramType = "form",required = true),
            @ApiImplicitParam(name = "S176", value = "设置状态", paramType = "form",required = true)
    })
    public Result setGeneralEnable(@PathVariable("environment") final String environment, @RequestParam(required = true) final String did, @RequestParam(required = true) final String S175, @RequestParam(required = true) final String S176){
        Result result = new Result();
        Map<SetParamsEnum,String> map = new HashMap<>();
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
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", required = true, paramType = "path", allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd", allowEmptyValue = false),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "S175", value = "设置项", paramType = "form",required = true),
            @ApiImplicitParam(name = "S176", value = "设置状态", paramType = "form",required = true)
    })
    public Result queryGatewayByNo( @PathVariable("environment")final String environment,@RequestParam(required = true) final String did,@RequestParam(required = true) final String S17){
        Result result = new Result();
        List<QueryParamsEnum> list = new ArrayList<>();
        list.add(QueryParamsEnum.网关编号);
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        String res = commandApi.queryParamHttp(cmdEnvironment,Arrays.asList(did.split(",")),null,null,10,list);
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
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", required = true, paramType = "path", allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd", allowEmptyValue = false),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "S237", value = "canId", paramType = "form",required = true),
            @ApiImplicitParam(name = "S238", value = "canId对应值", paramType = "form",required = true)
    })
    public Result setCanProperties( @PathVariable("environment")final String environment,@RequestParam(required = true) final String did, @RequestParam(required = true) final String S237, @RequestParam(required = true) final String S238){
        Result result = new Result();
        Map<SetParamsEnum,String> map = new HashMap<>();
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
            @ApiImplicitParam(name = "environment", value = "设备类型(非标2轮,非标4轮,国标)", required = true, paramType = "path", allowableValues = "gb,fb,fb4", allowEmptyValue = false),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "B026", value = "指令内容", paramType = "form",required = true)
    })
    public Result commonTerminalControll(@PathVariable("environment")final String environment,@RequestParam(required = true) final String did, @RequestParam(required = true) final String B026){
        Result result = new Result();
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        String res = commandApi.commonTerminalControll(cmdEnvironment,did,null,null,Base64.encode(B026));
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
        map.put(SetParamsEnum.三合一状态,S172);
        map.put(SetParamsEnum.厂商编码,S173);
        map.put(SetParamsEnum.公共平台域名,S14);
        map.put(SetParamsEnum.公共平台端口,S15);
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
     * 计亩易开关类型设置
     * @param did
     * @param S177
     * @return
     */
    @ApiOperation(value = "计亩易开关类型设置")
    @RequestMapping(value = "/{environment}/setJmySwitch",method = RequestMethod.POST)
    @ApiImplicitParams({
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", required = true, paramType = "path", allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd", allowEmptyValue = false),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "S177", value = "记亩易开关类型:(0:app计亩,1:手动开关,2:霍尔传感器,3:微动开关,4:倾角传感器)", paramType = "form",required = true,allowableValues = "0,1,2,3,4")

    })
    public Result setJmySwitch(@PathVariable("environment")final String environment,@RequestParam(required = true) final String did, @RequestParam(required = true) final String S177){
        Result result = new Result();
        Map<SetParamsEnum,String> map = new HashMap<>();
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
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", required = true, paramType = "path", allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd", allowEmptyValue = false),
            @ApiImplicitParam(name = "did", value = "设备号", required = true),
            @ApiImplicitParam(name = "S178", value = "摄像头:(0:前置摄像头,1:后置摄像头,2:其他)", required = true,allowableValues = "0,1,2",paramType = "form"),
            @ApiImplicitParam(name = "S179", value = "拍摄时间(多少分钟后)", required = true,allowableValues = "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20" ,paramType = "form")
    })
    public Result photoGraph(@PathVariable("environment")final String environment,@RequestParam(required = true) final String did, @RequestParam(required = true) final String S178, @RequestParam(required = true)final String S179){
        Result result = new Result();
        CmdEnvironment cmdEnvironment = getEnvironment(environment);
        return commandApi.photoGraph(cmdEnvironment,did,S178,S179);
    }

    /**
     * 远程解锁功能
     * @param did
     * @return
     */
    @ApiOperation(value = "远程拍照功能")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "environment", value = "设备类型(农机,农机国标4,农机国标6,农机_力士德)", required = true, paramType = "path", allowableValues = "farm,farm_gb4,farm_gb6,farm_lsd", allowEmptyValue = false),
            @ApiImplicitParam(name = "did", value = "设备号(多个设备号用逗号分隔)", required = true),
            @ApiImplicitParam(name = "F002", value = "解锁", required = true,allowableValues = "0",paramType = "form"),
            @ApiImplicitParam(name = "operUser", value = "操作人", required = true,paramType = "form"),
            @ApiImplicitParam(name = "operEnvironment", value = "操作时间", required = true ,paramType = "form")
    })
    public Result yxUnLock(@PathVariable("environment")final String environment,@RequestParam(required = true) final String did, @RequestParam(required = true) final String F002, @RequestParam(required = false)String operUser, @RequestParam(required = false)String operEnvironment){
        return commandApi.yxUnLock(Arrays.asList(did.split(",")),F002,operUser,operEnvironment);
    }

    public CmdEnvironment getEnvironment(String environment) {
        if ("farm".equals(environment)) {
            return CmdEnvironment.农机;
        } else if ("farm_gb4".equals(environment)) {
            return CmdEnvironment.农机国4;
        } else if ("farm_gb6".equals(environment)) {
            return CmdEnvironment.农机国6;
        } else if ("fb".equals(environment)) {
            return CmdEnvironment.新能源非标;
        } else if ("fb4".equals(environment)) {
            return CmdEnvironment.四轮非标;
        } else if ("farm_lsd".equals(environment)) {
            return CmdEnvironment.力士德;
        } else {
            return CmdEnvironment.新能源国标;
        }
    }
}
