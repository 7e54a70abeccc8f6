/*
 * Builds text commands for devices (control, parameter query, parameter set, remote upgrade,
 * platform login, photo, unlock), sends them to Kafka and records them in Redis, HBase or the
 * database. Most entry points follow the same steps. They check the input and build a body that
 * starts with a TIME field followed by comma-separated name:value pairs. For each device they map
 * the id through didToVin, take a per-device serial from a Redis counter and wrap everything with
 * conCmdStr into SUBMIT$serial$device$kind$body. The environment name is the Kafka topic and also
 * picks the table: names starting DS_REQUEST_NJ or equal to DS_REQUEST_LSD go to the farm_ table,
 * and several methods then switch to the 0..65534 serial counter instead of the 32768..65535 one.
 * Serial counters live in Redis per device and prefix, so every method using the same prefix
 * advances the same counter.
 */
package uml.tech.bigdata.springcloudservicecommand.service.impl;

import cn.hutool.core.date.DatePattern;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.crypto.SecureUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.HashOperations;
import org.springframework.stereotype.Service;

import sunyu.toolkit.hbase.util.HbaseTool;
import sunyu.toolkit.kafka.producer.KafkaProducerTool;

import uml.tech.bigdata.sdkredis.ext.StringRedisTemplateExt;
import uml.tech.bigdata.springcloudservicecommand.contant.Contants;
import uml.tech.bigdata.springcloudservicecommand.mapper.BigdataMapper;
import uml.tech.bigdata.springcloudservicecommand.pojo.params.base.CmdEnvironment;
import uml.tech.bigdata.springcloudservicecommand.pojo.params.base.QueryParamsEnum;
import uml.tech.bigdata.springcloudservicecommand.pojo.params.base.RemoteUpgradeEnum;
import uml.tech.bigdata.springcloudservicecommand.pojo.params.base.SetParamsEnum;
import uml.tech.bigdata.springcloudservicecommand.pojo.params.base.TerminalControlEnum;
import uml.tech.bigdata.springcloudservicecommand.pojo.result.Result;
import uml.tech.bigdata.springcloudservicecommand.service.CommandApi;

/**
 * Spring service bean implementing CommandApi; apart from injected collaborators and
 * configuration, its only mutable member is the Random used for photo serials.
 */
@Service
public class CommandApiImpl implements CommandApi {

    //hutool封装的日志
    Log logger = LogFactory.get();
    /**
     * Default expiry handed to saveCommonFarm when a caller passes none. Spring injects
     * uml.farm.expire after construction, which replaces the initializer value of 10. The
     * placeholder has no default, so a missing property fails startup.
     */
    @Value("${uml.farm.expire}")
    int EXPIRE = 10;
    //需要将did转换为vin下发的集团id
    @Value("${ne.hebeichangan.group.id}")
    String hbcaGroupId;

    /**
     * Collaborators fixed at construction: Kafka delivers commands, HBase keeps command history,
     * and Redis holds serial counters, cached command bodies and usage counts.
     */
    final KafkaProducerTool kafkaProducerTool;
    final HbaseTool hbaseTool;
    final StringRedisTemplateExt stringRedisTemplateExt;
    /**
     * Hash view derived from stringRedisTemplateExt in the constructor; didToVin reads device:info
     * through it.
     */
    final HashOperations<String, String, String> redisHashOperations;

    /**
     * The mapper writes the photo and unlock logs to the database; objectMapper parses the device
     * JSON in didToVin.
     */
    final BigdataMapper bigdataMapper;
    final ObjectMapper objectMapper;


    /**
     * Source of the random serial in photoGraph, shared by every call on this bean.
     */
    Random random = new Random();

    /**
     * 通过构造方法注入依赖
     *
     * @param kafkaProducerTool
     * @param hbaseTool
     * @param stringRedisTemplateExt
     * @param objectMapper
     * @param bigdataMapper
     */
    public CommandApiImpl(KafkaProducerTool kafkaProducerTool,
                          HbaseTool hbaseTool,
                          StringRedisTemplateExt stringRedisTemplateExt,
                          ObjectMapper objectMapper,
                          BigdataMapper bigdataMapper
    ) {
        this.kafkaProducerTool = kafkaProducerTool;
        this.hbaseTool = hbaseTool;
        this.stringRedisTemplateExt = stringRedisTemplateExt;
        // Derived from the template, so stringRedisTemplateExt must already be assigned when this
        // line runs.
        this.redisHashOperations = this.stringRedisTemplateExt.opsForHash();
        this.objectMapper = objectMapper;
        this.bigdataMapper = bigdataMapper;
    }

    /**
     * Sends one CONTROL command per device and returns JSON with the outcome for each device. Each
     * device runs in its own try block, so one failure does not stop the rest. Kafka is sent
     * first, then Redis, then HBase; an exception in any of these steps marks that device as
     * failed, even when its Kafka send has already run.
     */
    @Override
    public String terminalControl(CmdEnvironment cmdEnvironment, List<String> didList, String user, String evn, TerminalControlEnum... params) {
        // Same for every device; it becomes the fourth $-separated field built by conCmdStr.
        String marked = "CONTROL";

        //进行判断
        Map<String, String> resultMap = new HashMap<>();
        // A missing environment or an empty list returns a plain message, not JSON. didList must
        // not be null, because size() is called on it directly.
        if ((null == cmdEnvironment) || (!(didList.size() >= 1))) {
            return "参数有误";
        }


        for (String did : didList) {
            try {
                //拼接命令参数
                StringBuffer result = new StringBuffer();
                // The body always starts with the send time as 14 digits in yyyyMMddHHmmss form,
                // and each parameter then appends ,name:value. Example: parameters A=1 and B=2
                // give TIME:<time>,A:1,B:2.
                result.append("TIME:").append(DateTime.now().toString(DatePattern.PURE_DATETIME_FORMAT));
                for (TerminalControlEnum te : params) {
                    String v = te.getValue();
                    // 巡检指令更新命令值
                    if (te.getName().equals(TerminalControlEnum.终端巡检指令.getName())) {
                        String s = Math.random() + "";
                        v = s.substring(s.indexOf(".") + 1) + "_" + DateTime.now().toString(DatePattern.PURE_DATETIME_FORMAT);
                    }
                    String arg = te.getName();

                    //命令名称+命令值
                    result.append(",").append(arg).append(":").append(v);
                }
                // The VIN mapping runs before the serial lookup, so the Redis counter, the message
                // id, the Kafka key and the stored row all use the id that is actually sent.
                String sendDid = didToVin(cmdEnvironment, did, hbcaGroupId);
                // In this method the 32768..65535 counter is used even for farm environments.
                String seriNo = getSerialNoXny(sendDid, "ne:serial:");
                String msg = conCmdStr(marked, sendDid, result.toString(), seriNo);
                //普通的命令表
                String tablename = Contants.CMD_TABLE_NAME;
                // Farm environments (names starting DS_REQUEST_NJ, or exactly DS_REQUEST_LSD) are
                // recorded in the farm_-prefixed table; all other environments use
                // Contants.CMD_TABLE_NAME.
                if (cmdEnvironment.getName().startsWith("DS_REQUEST_NJ") || cmdEnvironment.getName().equals("DS_REQUEST_LSD")) {
                    //变成为农机命令下行表
                    tablename = "farm_" + Contants.CMD_TABLE_NAME;
                }

                // Copied into an effectively final local so the anonymous Runnable below can
                // capture it.
                String tname = tablename;

                kafkaSendCommon(cmdEnvironment.getName(), sendDid, msg);
                // Caches the body for 30 minutes and counts app usage. Its timestamp argument is
                // computed separately from the one given to HBase below, so the two can differ.
                saveRedisCommon(tname, "1", msg, sendDid, user, evn, DateTime.now().toString(DatePattern.PURE_DATETIME_FORMAT));
                // The HBase write runs on the common fork-join pool, but join() waits for it, so
                // devices are still handled one at a time. A failure inside the task comes out of
                // join() as a CompletionException and is caught below.
                CompletableFuture.runAsync(new Runnable() {
                    @Override
                    public void run() {
                        saveHbaseCommon(tname, "1", msg, sendDid, user, evn, DateTime.now().toString(DatePattern.PURE_DATETIME_FORMAT));
                    }
                }).join();
                logger.info("终端控制命令{},{}", sendDid, msg);
                //成功就发送成功
                resultMap.put(sendDid, "发送成功");
            } catch (Exception e) {
                //失败就返回失败
                logger.error("{}", e);
                // Failure entries are keyed by the original did and success entries by sendDid, so
                // a mapped device appears under a different key depending on the outcome.
                resultMap.put(did, "发送失败");
            }

        }
        // fastjson turns the map into an object string such as {"D1":"发送成功"}.
        return JSONObject.toJSONString(resultMap);

    }

    //国标终端控制命令
    @Override
    public String terminalControlGB(CmdEnvironment cmdEnvironment, List<String> didList, String user, String evn,
                                    String key, String value, TerminalControlEnum... params) {

        // National-standard variant of terminalControl. The body gets optional KEY (raw) and VALUE
        // (Base64 of the value's bytes in the platform default charset) fields, and the command is
        // saved through saveCommon before the Kafka send.
        if ((null == cmdEnvironment) || (!(didList.size() >= 1))) {
            return "参数有误";
        }
        String marked = "CONTROL";
        Map<String, String> resultMap = new HashMap<>();
        for (String did : didList) {
            try {
                //拼接命令参数
                StringBuffer result = new StringBuffer();
                result.append("TIME:").append(DateTime.now().toString(DatePattern.PURE_DATETIME_FORMAT));
                for (TerminalControlEnum te : params) {
                    String v = te.getValue();
                    // 巡检指令更新命令值
                    if (te.getName().equals(TerminalControlEnum.终端巡检指令.getName())) {
                        String s = Math.random() + "";
                        v = s.substring(s.indexOf(".") + 1) + "_" + DateTime.now().toString(DatePattern.PURE_DATETIME_FORMAT);
                    }
                    String arg = te.getName();

                    //命令名称+命令值
                    result.append(",").append(arg).append(":").append(v);
                }
                if (StringUtils.isNotEmpty(key)) {
                    result.append(",").append("KEY").append(":").append(key);
                }
                if (StringUtils.isNotEmpty(value)) {
                    result.append(",").append("VALUE").append(":").append(Base64.getEncoder().encodeToString(value.getBytes()));
                }
                // did is reassigned here, so a failure after this line is recorded in the result
                // under the mapped id rather than the original one.
                did = didToVin(cmdEnvironment, did, hbcaGroupId);
                String seriNo = getSerialNoXny(did, "ne:serial:");
                String msg = conCmdStr(marked, did, result.toString(), seriNo);
                //普通的命令表
                String tablename = Contants.CMD_TABLE_NAME;
                if (cmdEnvironment.getName().startsWith("DS_REQUEST_NJ") || cmdEnvironment.getName().equals("DS_REQUEST_LSD")) {
                    //变成为农机命令下行表
                    tablename = "farm_" + Contants.CMD_TABLE_NAME;
                }
                // Here persistence comes before Kafka, the reverse of terminalControl, so a save
                // failure prevents the send for that device.
                saveCommon(tablename, "1", msg, did, user, evn);
                kafkaSendCommon(cmdEnvironment.getName(), did, msg);
                logger.info("终端控制命令:{},{}", did, msg);
                resultMap.put(did, "发送成功");
            } catch (Exception e) {
                // The exception is not logged; the device is only marked as failed in the result
                // map.
                resultMap.put(did, "发送失败");
            }
        }
        return JSONObject.toJSONString(resultMap);
    }

    /**
     * Sends one GETARG command listing the requested parameter names. There is no per-device error
     * handling, so an exception stops the remaining devices and propagates to the caller.
     */
    @Override
    public String queryParam(CmdEnvironment cmdEnvironment, List<String> didList, String operatorName, String operType, QueryParamsEnum... params) {
        String response = "发送成功";
        if ((null == cmdEnvironment) || (!(didList.size() >= 1))) {
            return "参数有误";
        }
        String marked = "GETARG";
        StringBuffer result = new StringBuffer();
        // The ARGS list is built once for all devices: names joined by |, with the trailing | cut
        // when each message is built. Example: A and B give TIME:<time>,ARGS:A|B|, which is sent
        // as ...ARGS:A|B.
        result.append("TIME:").append(DateTime.now().toString(DatePattern.PURE_DATETIME_FORMAT)).append(",").append("ARGS").append(":");
        for (QueryParamsEnum qe : params) {
            result.append(qe.getName()).append("|");
        }
        for (String did : didList) {
            did = didToVin(cmdEnvironment, did, hbcaGroupId);
            String tablename = Contants.CMD_TABLE_NAME;
            if (cmdEnvironment.getName().startsWith("DS_REQUEST_NJ") || cmdEnvironment.getName().equals("DS_REQUEST_LSD")) {
                //变成为农机命令下行表
                tablename = "farm_" + Contants.CMD_TABLE_NAME;
            }
            String seriNo = getSerialNoXny(did, "ne:serial:");
            String msg = conCmdStr(marked, did, result.toString().substring(0, result.toString().length() - 1), seriNo);

            // Type code 2 marks a query in the row key. Because the code is not 1, saveCommon
            // skips the Redis body cache.
            saveCommon(tablename, "2", msg, did, operatorName, operType);
            kafkaSendCommon(cmdEnvironment.getName(), did, msg);
            logger.info("参数查询命令:{},{}", did, msg);
        }
        return response;
    }

    /**
     * Sends one SETARG command whose body is the same for every device; only the serial and the id
     * change per device.
     */
    @Override
    public String setParam(CmdEnvironment cmdEnvironment, List<String> didList, String user, String evn, Map<SetParamsEnum, String> params) {
        String response = "发送成功";
        if ((null == cmdEnvironment) || (!(didList.size() >= 1))) {
            return "参数有误";
        }
        String marked = "SETARG";
        StringBuffer result = new StringBuffer("TIME:").append(DateTime.now().toString(DatePattern.PURE_DATETIME_FORMAT));
        // Field order in the body follows the key iteration order of the caller's map.
        for (SetParamsEnum spe : params.keySet()) {
            String v = params.get(spe);
            // Domain-name, VIN and terminal-id values are Base64-encoded (platform charset) before
            // sending; other values go as given. A null value for one of these four throws
            // NullPointerException.
            if (spe.getName().equals(SetParamsEnum.公共平台域名.getName()) ||
                    spe.getName().equals(SetParamsEnum.远程服务与管理平台网关域名.getName()) ||
                    spe.getName().equals(SetParamsEnum.车辆vin.getName()) || spe.getName().equals(SetParamsEnum.终端id.getName())) {
                v = Base64.getEncoder().encodeToString(v.getBytes());
            }
            String arg = spe.getName();
            result.append(",").append(arg).append(":").append(v);
        }
        for (String did : didList) {
            did = didToVin(cmdEnvironment, did, hbcaGroupId);
            String tablename = Contants.CMD_TABLE_NAME;
            String serialNo;
            // Farm environments switch both the table and the serial counter (0..65534); other
            // environments use the 32768..65535 counter.
            if ((cmdEnvironment.getName().startsWith("DS_REQUEST_NJ")) || (cmdEnvironment.getName().equals("DS_REQUEST_LSD"))) {
                //变成为农机命令下行表
                tablename = "farm_" + Contants.CMD_TABLE_NAME;
                serialNo = getSerialNo(did, "farm:serial:");
            } else {
                serialNo = getSerialNoXny(did, "ne:serial:");
            }

            String msg = conCmdStr(marked, did, result.toString(), serialNo);

            // Type code 3 marks a parameter set in the row key.
            saveCommon(tablename, "3", msg, did, user, evn);
            kafkaSendCommon(cmdEnvironment.getName(), did, msg);
            logger.info("参数设置命令:{},{}", did, msg);
        }
        return response;
    }

    /**
     * 拼接终端命令字符串
     *
     * @param marked
     * @param did
     * @param val
     * @param serialNo
     * @return
     */
    public String conCmdStr(String marked, String did, String val, String serialNo) {

        // Joins the parts with $. Example: serial 32768, did D1, marked CONTROL and val TIME:t,A:1
        // give SUBMIT$32768$D1$CONTROL$TIME:t,A:1. The save methods split on $ and read index 1 as
        // the serial, 3 as the kind and 4 as the body, so no part may contain $.
        StringBuffer rk = new StringBuffer("SUBMIT").append("$").append(serialNo).append("$")
                .append(did).append("$").append(marked).append("$").append(val);
        return rk.toString();
    }

    /**
     * Builds two bodies side by side. result uses each field's wire name from getName() and is the
     * one sent. content uses the enum constant name from name() with the raw value, and is stored
     * only as the content column of the farm_ record.
     */
    @Override
    public String remoteUpgradeHttp(CmdEnvironment cmdEnvironment, List<String> didList, String user, String evn, String type, String value,
                                    String size, String check, String model, Integer expire) {
        String res = "发送成功";
        if ((null == cmdEnvironment) || (!(didList.size() >= 1))) {
            return "参数有误";
        }
        // type and value are required; size, check and model are optional and are left out when
        // empty.
        if (StringUtils.isEmpty(type) || StringUtils.isEmpty(value)) {
            return "命令类型或命令参数值不能为空";
        }

        String marked = "UPDATE";
        String time = DateTime.now().toString(DatePattern.PURE_DATETIME_FORMAT);
        StringBuffer result = new StringBuffer("TIME:").append(time);
        StringBuffer content = new StringBuffer("TIME:").append(time);

        if (StringUtils.isNotEmpty(size)) {
            result.append(",").append(RemoteUpgradeEnum.升级文件大小.getName()).append(":").append(size);
            content.append(",").append(RemoteUpgradeEnum.升级文件大小.name()).append(":").append(size);
        }
        if (StringUtils.isNotEmpty(check)) {
            result.append(",").append(RemoteUpgradeEnum.升级文件校验和.getName()).append(":").append(check);
            content.append(",").append(RemoteUpgradeEnum.升级文件校验和.name()).append(":").append(check);
        }
        if (StringUtils.isNotEmpty(type)) {
            result.append(",").append(RemoteUpgradeEnum.FTP模式升级.getName()).append(":").append(type);
            content.append(",").append(RemoteUpgradeEnum.FTP模式升级.name()).append(":").append(type);
        }
        if (StringUtils.isNotEmpty(value)) {
            // For upgrade types 2 and 3, the sent body carries the value Base64-encoded (platform
            // charset); content always keeps it raw.
            if ("2".equals(type) || "3".equals(type)) {
                result.append(",").append(RemoteUpgradeEnum.命令参数_升级.getName()).append(":").
                        append(Base64.getEncoder().encodeToString(value.getBytes()));
            } else {
                result.append(",").append(RemoteUpgradeEnum.命令参数_升级.getName()).append(":").append(value);
            }
            content.append(",").append(RemoteUpgradeEnum.命令参数_升级.name()).append(":").append(value);
        }
        if (StringUtils.isNotEmpty(model)) {
            result.append(",").append(RemoteUpgradeEnum.升级设备型号_农机ST86_ST87.getName()).append(":").append(model);
            content.append(",").append(RemoteUpgradeEnum.升级设备型号_农机ST86_ST87.name()).append(":").append(model);
        }
        for (String did : didList) {
            did = didToVin(cmdEnvironment, did, hbcaGroupId);
            String tablename = Contants.CMD_TABLE_NAME;
            String msg = "";
            // Farm branch: 0..65534 serial counter, farm_ table and saveCommonFarm with an expiry.
            // Other environments use the 32768..65535 counter and saveCommon.
            if ((cmdEnvironment.getName().startsWith("DS_REQUEST_NJ") || cmdEnvironment.getName().equals("DS_REQUEST_LSD"))) {
                //变成为农机命令下行表
                tablename = "farm_" + Contants.CMD_TABLE_NAME;
                String serialNo = getSerialNo(did, "farm:serial:");


                msg = conCmdStr(marked, did, result.toString(), serialNo);
                // expire is a parameter, so the default is written back into it once and reused
                // for every later device.
                if (expire == null) {
                    expire = EXPIRE;
                }
                //保存hbase表数据 farm_command
                saveCommonFarm(tablename, "4", msg, did, user, evn, serialNo, expire, content.toString());
            } else {
                String serialNo = getSerialNoXny(did, "ne:serial:");


                msg = conCmdStr(marked, did, result.toString(), serialNo);
                saveCommon(tablename, "4", msg, did, user, evn);
            }


            // Kafka is sent after the save in both branches; a save failure ends the loop before
            // this device is sent.
            kafkaSendCommon(cmdEnvironment.getName(), did, msg);
            logger.info("远程升级命令:{},{}", did, msg);
        }

        return res;
    }

    /**
     * Description: 终端控制下发
     *
     * @param cmdEnvironment
     * @param didList
     * @param user
     * @param evn
     * @param expire
     * @param params
     * @return java.lang.String
     */
    @Override
    public String terminalControlHttp(CmdEnvironment cmdEnvironment, List<String> didList, String user, String evn, Integer expire,
                                      List<TerminalControlEnum> params) {
        String res = "发送成功";
        if ((null == cmdEnvironment) || (!(didList.size() >= 1))) {
            return "参数有误";
        }
        String marked = "CONTROL";


        for (String did : didList) {
            // The time is taken once per device and shared by result, content and the inspection
            // value, so all three carry the same timestamp.
            String time = DateTime.now().toString(DatePattern.PURE_DATETIME_FORMAT);
            StringBuffer content = new StringBuffer("TIME:").append(time);
            StringBuffer result = new StringBuffer("TIME:").append(time);
            did = didToVin(cmdEnvironment, did, hbcaGroupId);

            for (TerminalControlEnum te : params) {
                String v = te.getValue();
                if (te.getName().equals(TerminalControlEnum.终端巡检指令.getName())) {
                    String s = Math.random() + "";
                    v = s.substring(s.indexOf(".") + 1) + "_" + time;
                }
                String arg = te.getName();
                result.append(",").append(arg).append(":").append(v);
                // content records the enum constant name with the same value, for the content
                // column of the farm_ record.
                content.append(",").append(te.name()).append(":").append(v);

            }
            String tablename = Contants.CMD_TABLE_NAME;
            String msg = "";
            if ((cmdEnvironment.getName().startsWith("DS_REQUEST_NJ") || cmdEnvironment.getName().equals("DS_REQUEST_LSD"))) {
                //变成为农机命令下行表
                tablename = "farm_" + Contants.CMD_TABLE_NAME;
                String serialNo = getSerialNo(did, "farm:serial:");

                msg = conCmdStr(marked, did, result.toString(), serialNo);
                // After this default is applied, expire is non-null for this device and all later
                // ones.
                if (expire == null) {
                    expire = EXPIRE;
                }
                //保存hbase表数据 farm_command
                saveCommonFarm(tablename, "1", msg, did, user, evn, serialNo, expire != null ? expire : 4320, content.toString());

            } else {
                String serialNo = getSerialNoXny(did, "ne:serial:");
                msg = conCmdStr(marked, did, result.toString(), serialNo);
                saveCommon(tablename, "1", msg, did, user, evn);
            }


            kafkaSendCommon(cmdEnvironment.getName(), did, msg);
            logger.info("终端控制命令:{},{}", did, msg);
        }
        return res;
    }

    /**
     * Description: 终端控制 国标
     *
     * @param cmdEnvironment
     * @param didList
     * @param user
     * @param evn
     * @param key
     * @param value
     * @param params
     * @return java.lang.String
     */
    @Override
    public String terminalControlHttpGB(CmdEnvironment cmdEnvironment, List<String> didList, String user, String evn,
                                        String key, String value, List<TerminalControlEnum> params) {
        if ((null == cmdEnvironment) || (!(didList.size() >= 1))) {
            return "参数有误";
        }
        String marked = "CONTROL";


        for (String did : didList) {
            did = didToVin(cmdEnvironment, did, hbcaGroupId);
            StringBuffer result = new StringBuffer("TIME:").append(DateTime.now().toString(DatePattern.PURE_DATETIME_FORMAT));
            for (TerminalControlEnum te : params) {
                String v = te.getValue();
                if (te.getName().equals(TerminalControlEnum.终端巡检指令.getName())) {
                    String s = Math.random() + "";
                    v = s.substring(s.indexOf(".") + 1) + "_" + DateTime.now().toString(DatePattern.PURE_DATETIME_FORMAT);
                }
                String arg = te.getName();
                result.append(",").append(arg).append(":").append(v);
            }
            if (StringUtils.isNotEmpty(key)) {
                result.append(",").append("KEY").append(":").append(key);
            }
            if (StringUtils.isNotEmpty(value)) {
                result.append(",").append("VALUE").append(":").append(Base64.getEncoder().encodeToString(value.getBytes()));
            }
            // Always the 32768..65535 counter and saveCommon here, even when the environment picks
            // the farm_ table; no expiry or content record is written.
            String serialNo = getSerialNoXny(did, "ne:serial:");
            String msg = conCmdStr(marked, did, result.toString(), serialNo);
            String tablename = Contants.CMD_TABLE_NAME;
            if ((cmdEnvironment.getName().startsWith("DS_REQUEST_NJ") || cmdEnvironment.getName().equals("DS_REQUEST_LSD"))) {
                //变成为农机命令下行表
                tablename = "farm_" + Contants.CMD_TABLE_NAME;
            }
            // On a farm_ table, saveCommon prefixes the row key with down_.
            saveCommon(tablename, "1", msg, did, user, evn);
            kafkaSendCommon(cmdEnvironment.getName(), did, msg);
            logger.info("终端控制命令:{},{}", did, msg);

        }
        // Always reports success; exceptions propagate to the caller.
        return "发送成功";

    }

    /**
     * Description: 参数查询
     *
     * @param cmdEnvironment
     * @param didList
     * @param user
     * @param evn
     * @param expire
     * @param params
     * @return java.lang.String
     */
    @Override
    public String queryParamHttp(CmdEnvironment cmdEnvironment, List<String> didList, String user, String evn, Integer expire,
                                 List<QueryParamsEnum> params) {
        String res = "发送成功";
        if ((null == cmdEnvironment) || (!(didList.size() >= 1))) {
            return "参数有误";
        }
        String marked = "GETARG";

        // Same ARGS construction as queryParam; each message drops the trailing | with the
        // substring below.
        StringBuffer result = new StringBuffer("TIME:").append(DateTime.now().toString(DatePattern.PURE_DATETIME_FORMAT)).append(",").append("ARGS").append(":");
        for (QueryParamsEnum qe : params) {
            result.append(qe.getName()).append("|");
        }
        for (String did : didList) {
            did = didToVin(cmdEnvironment, did, hbcaGroupId);
            String tablename = Contants.CMD_TABLE_NAME;
            String msg = "";
            if ((cmdEnvironment.getName().startsWith("DS_REQUEST_NJ") || cmdEnvironment.getName().equals("DS_REQUEST_LSD"))) {
                //变成为农机命令下行表
                tablename = "farm_" + Contants.CMD_TABLE_NAME;
                String serialNo = getSerialNo(did, "farm:serial:");
                msg = conCmdStr(marked, did, result.toString().substring(0, result.toString().length() - 1), serialNo);
                if (expire == null) {
                    expire = EXPIRE;
                }
                // Query records store an empty content string.
                saveCommonFarm(tablename, "2", msg, did, user, evn, serialNo, expire, "");


            } else {
                String serialNo = getSerialNoXny(did, "ne:serial:");

                msg = conCmdStr(marked, did, result.toString().substring(0, result.toString().length() - 1), serialNo);
                saveCommon(tablename, "2", msg, did, user, evn);
            }


            kafkaSendCommon(cmdEnvironment.getName(), did, msg);
            logger.info("参数查询命令:{},{}", did, msg);
        }
        return res;
    }

    /**
     * Description: 设置参数
     *
     * @param cmdEnvironment
     * @param didList
     * @param user
     * @param evn
     * @param expire
     * @param params
     * @return java.lang.String
     */
    @Override
    public String setParamHttp(CmdEnvironment cmdEnvironment, List<String> didList, String user, String evn, Integer expire,
                               Map<SetParamsEnum, String> params) {
        // Logs the parameter map as received, before validation and before any value is
        // Base64-encoded.
        logger.info("参数设置命令:{},{}", didList, JSONObject.toJSON(params));
        String res = "发送成功";
        if ((null == cmdEnvironment) || (!(didList.size() >= 1))) {
            return "参数有误";
        }
        String marked = "SETARG";


        // content keeps constant names and raw values for the farm record. result holds wire
        // names, Base64 where required, and the derived fields added below.
        StringBuffer content = new StringBuffer("TIME:").append(DateTime.now().toString(DatePattern.PURE_DATETIME_FORMAT));
        StringBuffer result = new StringBuffer("TIME:").append(DateTime.now().toString(DatePattern.PURE_DATETIME_FORMAT));
        // Stays empty unless 解锁设备号 is among the params; in that case its value replaces the whole
        // device list once the body is built.
        String unlockDid = "";
        for (SetParamsEnum spe : params.keySet()) {
            String v = params.get(spe);
            content.append(",").append(spe.name()).append(":").append(params.get(spe));
            if (spe.getName().equals(SetParamsEnum.公共平台域名.getName()) ||
                    spe.getName().equals(SetParamsEnum.远程服务与管理平台网关域名.getName()) ||
                    spe.getName().equals(SetParamsEnum.车辆vin.getName()) || spe.getName().equals(SetParamsEnum.终端id.getName())) {
                v = Base64.getEncoder().encodeToString(v.getBytes());
            }
            // The unlock device number is not sent as a field: continue skips the append at the
            // end of the loop.
            if (spe.getName().equals(SetParamsEnum.解锁设备号.getName())) {
                unlockDid = v;
                continue;
            }
            if (spe.getName().equals(SetParamsEnum.设置解锁密码.getName())) {

                // When set-unlock-password is "true", the value becomes one token per device,
                // randomKey_did_md5(randomKey+did+randomKey), joined by |. Example with D1 and D2:
                // k1_D1_<md5>|k2_D2_<md5>, where each k is the first 8 hex characters of a random
                // UUID. Any other value is sent as given.
                if (v.equals("true")) {
                    v = "";
                    for (String did : didList) {

                        // Each device is mapped to its VIN first, so the token and its checksum
                        // name the id that is actually addressed.
                        did = didToVin(cmdEnvironment, did, hbcaGroupId);
                        String randomKey = UUID.randomUUID().toString().replaceAll("-", "").substring(0, 8);
                        try {
                            String check = SecureUtil.md5(randomKey + did + randomKey);
                            v += randomKey + "_" + did + '_' + check + "|";
                        } catch (Exception e) {
                        }
                    }
                    if (v.endsWith("|")) {
                        v = v.substring(0, v.length() - 1);
                    }
                }

            }
            // Clearing the password bit also appends a terminal-id field holding Base64 of all
            // mapped ids joined by |. It is placed just before the 清除密码位 field itself. Example: D1
            // and D2 give base64("D1|D2").
            if (spe.getName().equals(SetParamsEnum.清除密码位.getName())) {
                String dids = "";
                for (String did : didList) {
                    did = didToVin(cmdEnvironment, did, hbcaGroupId);
                    dids += did + "|";
                }
                if (dids.endsWith("|")) {
                    dids = dids.substring(0, dids.length() - 1);
                }

                result.append(",").append(SetParamsEnum.终端id.getName()).append(":").append(Base64.getEncoder().encodeToString(dids.getBytes()));
            }
            String arg = spe.getName();
            result.append(",").append(arg).append(":").append(v);
        }
        // With an unlock target, only that one id receives the command, whatever didList held; it
        // still passes through didToVin below.
        if (!unlockDid.equals("")) {
            didList = new ArrayList<>();
            didList.add(unlockDid);
        }
        for (String did : didList) {
            did = didToVin(cmdEnvironment, did, hbcaGroupId);
            String tablename = Contants.CMD_TABLE_NAME;
            String msg = "";
            if ((cmdEnvironment.getName().startsWith("DS_REQUEST_NJ") || cmdEnvironment.getName().equals("DS_REQUEST_LSD"))) {
                //变成为农机命令下行表
                tablename = "farm_" + Contants.CMD_TABLE_NAME;

                String serialNo = getSerialNo(did, "farm:serial:");

                msg = conCmdStr(marked, did, result.toString(), serialNo);
                if (expire == null) {
                    expire = EXPIRE;
                }
                //保存hbase表数据 farm_command
                saveCommonFarm(tablename, "3", msg, did, user, evn, serialNo, expire, content.toString());
            } else {
                String serialNo = getSerialNoXny(did, "ne:serial:");

                msg = conCmdStr(marked, did, result.toString(), serialNo);
                saveCommon(tablename, "3", msg, did, user, evn);
            }


            kafkaSendCommon(cmdEnvironment.getName(), did, msg);
            logger.info("参数设置命令:{},{}", did, msg);
        }
        return res;
    }

    /**
     * 终端控制命令保存
     *
     * @param tablename
     * @param commontype
     * @param cmd
     * @param did
     * @param user
     * @param evn
     * @return
     */
    public String saveCommon(String tablename, String commontype, String cmd, String did, String user, String evn) {
        // Writes one row under the key did_time_type, e.g. D1_<time>_4, prefixed with down_ when
        // the table name starts with farm. For type 1 it also caches the body in Redis, and for
        // app usage it increments a per-user counter.
        String issueTime = DateTime.now().toString(DatePattern.PURE_DATETIME_FORMAT);
        StringBuffer rk = new StringBuffer(did).append("_").append(issueTime).append("_").append(commontype);
        if (tablename.startsWith("farm")) {
            rk = new StringBuffer("down_").append(rk);
        }
        if (commontype.equals("1")) {
            // Type 1 (control) caches the body without its leading TIME field under
            // ne:command:<did>:<serial> for 30*60 = 1800 seconds. Example:
            // SUBMIT$32768$D1$CONTROL$TIME:t,A:1 stores A:1 under ne:command:D1:32768. The body
            // must contain a comma after TIME, otherwise the [1] index throws.
            StringBuffer rkey = new StringBuffer("ne:command:").append(did).append(":").append(cmd.split("\\$")[1]);
            stringRedisTemplateExt.opsForValue().set(rkey.toString(), cmd.split("\\$")[4].split(",", 2)[1], 30 * 60L, TimeUnit.SECONDS);
        }
        // Counts commands per user in the hash ne:command:incr, but only when evn equals app (case
        // ignored) and user is non-empty.
        if (evn != null) {
            if (evn.equalsIgnoreCase("app")) {
                if (user != null && !user.equals("")) {
                    stringRedisTemplateExt.opsForHash().increment("ne:command:incr", user, 1L);
                }
            }
        }
        // Columns go into the family command; the user and environment columns are left out when
        // empty.
        Map<String, String> columnsMap = new HashMap<>();
        columnsMap.put("command", cmd);
        if (StringUtils.isNotEmpty(user)) {
            columnsMap.put("user", user);
        }
        if (StringUtils.isNotEmpty(evn)) {
            columnsMap.put("environment", evn);
        }
        Map<String, Map<String, String>> m = new HashMap<>();
        m.put(rk.toString(), columnsMap);
        // Passes the table, the family name command and a map from row key to column values.
        hbaseTool.put(tablename, "command", m);
        return "保存完毕";
    }

    /**
     * Description: 农机终端Hbase数据保存
     *
     * @param tablename
     * @param commontype
     * @param cmd
     * @param did
     * @param user
     * @param evn
     * @return java.lang.String
     */
    public String saveHbaseFarm(String tablename, String commontype, String cmd, String did, String user, String evn, String serialNo, String content) {
        // Row key down_did_time_serial_type, e.g. down_D1_<time>_12_1. Besides command, user and
        // environment, the row stores did, sendTime, content, and the kind (index 3) and serial
        // (index 1) split back out of the command string. Returns the row key.
        String sendTime = DateTime.now().toString(DatePattern.PURE_DATETIME_FORMAT);
        StringBuffer rowKey = new StringBuffer();
        rowKey.append("down").append("_").append(did).append("_").append(sendTime).append("_").append(serialNo).append("_").append(commontype);

        Map<String, String> columnsMap = new HashMap<>();
        columnsMap.put("command", cmd);
        if (StringUtils.isNotEmpty(user)) {
            columnsMap.put("user", user);
        }
        if (StringUtils.isNotEmpty(evn)) {
            columnsMap.put("environment", evn);
        }
        String[] cmdArray = cmd.split("\\$");
        columnsMap.put("did", did);
        columnsMap.put("sendTime", sendTime);
        columnsMap.put("content", content);
        columnsMap.put("type", cmdArray[3]);
        columnsMap.put("serNo", cmdArray[1]);
        Map<String, Map<String, String>> m = new HashMap<>();
        m.put(rowKey.toString(), columnsMap);
        hbaseTool.put(tablename, "command", m);
        return rowKey.toString();
    }

    /**
     * 农机命令存储到hbase
     * tablename:
     * commontype:
     * cmd:
     * did:
     * user:
     * evn:
     *
     * @return
     */
    public String saveCommonFarm(String tablename, String commontype, String cmd, String did, String user, String evn, String serialNo, int ex, String content) {
        // Same row key and columns as saveHbaseFarm, e.g. down_D1_<time>_12_3 for a set command
        // with serial 12; returns the row key.
        String sendTime = DateTime.now().toString(DatePattern.PURE_DATETIME_FORMAT);

        StringBuffer rowKey = new StringBuffer();
        rowKey.append("down").append("_").append(did).append("_").append(sendTime).append("_").append(serialNo).append("_").append(commontype);

        Map<String, String> columnsMap = new HashMap<>();
        columnsMap.put("command", cmd);
        if (StringUtils.isNotEmpty(user)) {
            columnsMap.put("user", user);
        }
        if (StringUtils.isNotEmpty(evn)) {
            columnsMap.put("environment", evn);
        }
        // Depends on the conCmdStr layout: index 3 is the command kind and index 1 the serial.
        String[] cmdArray = cmd.split("\\$");
        columnsMap.put("did", did);
        columnsMap.put("sendTime", sendTime);
        columnsMap.put("content", content);
        columnsMap.put("type", cmdArray[3]);
        columnsMap.put("serNo", cmdArray[1]);
        Map<String, Map<String, String>> m = new HashMap<>();
        m.put(rowKey.toString(), columnsMap);
        hbaseTool.put(tablename, "command", m);
        return rowKey.toString();
    }

    /**
     * 存储redis
     *
     * @param tablename
     * @param commontype
     * @param cmd
     * @param did
     * @param user
     * @param evn
     * @return
     */
    public String saveRedisCommon(String tablename, String commontype, String cmd, String did, String user, String evn, String issueTime) {
        // The Redis half of saveCommon: the same body cache for type 1 and the same app counter,
        // with no HBase write.
        if (commontype.equals("1")) {
            StringBuffer rkey = new StringBuffer("ne:command:").append(did).append(":").append(cmd.split("\\$")[1]);
            stringRedisTemplateExt.opsForValue().set(rkey.toString(), cmd.split("\\$")[4].split(",", 2)[1], 30 * 60L, TimeUnit.SECONDS);
        }
        if (evn != null) {
            if (evn.equalsIgnoreCase("app")) {
                if (user != null && !user.equals("")) {
                    stringRedisTemplateExt.opsForHash().increment("ne:command:incr", user, 1L);
                }
            }
        }
        return "保存完毕";
    }

    /**
     * 存储hbase
     *
     * @param tablename
     * @param commontype
     * @param cmd
     * @param did
     * @param user
     * @param evn
     * @return
     */
    public String saveHbaseCommon(String tablename, String commontype, String cmd, String did, String user, String evn, String issueTime) {
        // The HBase half of saveCommon: the caller supplies the time, and there is no down_ prefix
        // even for farm_ tables.
        StringBuffer rk = new StringBuffer(did).append("_").append(issueTime).append("_").append(commontype);

        Map<String, String> columnsMap = new HashMap<>();
        columnsMap.put("command", cmd);
        if (StringUtils.isNotEmpty(user)) {
            columnsMap.put("user", user);
        }
        if (StringUtils.isNotEmpty(evn)) {
            columnsMap.put("environment", evn);
        }
        Map<String, Map<String, String>> m = new HashMap<>();
        m.put(rk.toString(), columnsMap);
        hbaseTool.put(tablename, "command", m);
        return "保存完毕";
    }

    /**
     * kafka发送
     *
     * @param topic
     * @param key
     * @param data
     * @return
     */
    public String kafkaSendCommon(String topic, String key, String data) {
        // Topic is the environment name and the record key is the id the caller passes; always
        // returns 发送成功 once send returns.
        kafkaProducerTool.send(topic, key, data, null);

        return "发送成功";
    }


    /**
     * 远程升级接口
     *
     * @param cmdEnvironment
     * @param didList
     * @param user
     * @param evn
     * @param type
     * @param value
     * @param size
     * @param check
     * @param model
     * @return
     */
    @Override
    public String remoteUpgrade(CmdEnvironment cmdEnvironment, List<String> didList, String user, String evn, String type, String value, String size, String check, String model) {
        // Same sent body as remoteUpgradeHttp, but always with the 32768..65535 counter and
        // saveCommon, and with no content record or expiry.
        if ((null == cmdEnvironment) || (!(didList.size() >= 1))) {
            return "参数有误";
        }
        if (StringUtils.isEmpty(type) || StringUtils.isEmpty(value)) {
            return "命令类型或命令参数值不能为空";
        }
        String marked = "UPDATE";
        StringBuffer result = new StringBuffer("TIME:").append(DateTime.now().toString(DatePattern.PURE_DATETIME_FORMAT));
        if (StringUtils.isNotEmpty(size)) {
            result.append(",").append(RemoteUpgradeEnum.升级文件大小.getName()).append(":").append(size);
        }
        if (StringUtils.isNotEmpty(check)) {
            result.append(",").append(RemoteUpgradeEnum.升级文件校验和.getName()).append(":").append(check);
        }
        if (StringUtils.isNotEmpty(type)) {
            result.append(",").append(RemoteUpgradeEnum.FTP模式升级.getName()).append(":").append(type);
        }
        if (StringUtils.isNotEmpty(value)) {
            if ("2".equals(type) || "3".equals(type)) {
                result.append(",").append(RemoteUpgradeEnum.命令参数_升级.getName()).append(":").
                        append(Base64.getEncoder().encodeToString(value.getBytes()));
            } else {
                result.append(",").append(RemoteUpgradeEnum.命令参数_升级.getName()).append(":").append(value);
            }
        }
        if (StringUtils.isNotEmpty(model)) {
            result.append(",").append(RemoteUpgradeEnum.升级设备型号_农机ST86_ST87.getName()).append(":").append(model);
        }
        for (String did : didList) {
            did = didToVin(cmdEnvironment, did, hbcaGroupId);
            String tablename = Contants.CMD_TABLE_NAME;
            if ((cmdEnvironment.getName().startsWith("DS_REQUEST_NJ") || cmdEnvironment.getName().equals("DS_REQUEST_LSD"))) {
                //变成为农机命令下行表
                tablename = "farm_" + Contants.CMD_TABLE_NAME;
            }
            String serialNo = getSerialNoXny(did, "ne:serial:");
            String msg = conCmdStr(marked, did, result.toString(), serialNo);

            saveCommon(tablename, "4", msg, did, user, evn);
            kafkaSendCommon(cmdEnvironment.getName(), did, msg);
            logger.info("远程升级命令:{},{}", did, msg);
        }

        return "发送成功";
    }

    /**
     * 获取农机终端通用的序列号（0~65534）
     *
     * @param did
     * @param tableNamePrefix
     * @return
     */
    public String getSerialNo(String did, String tableNamePrefix) {
        // Redis INCR starts a missing key at 1. When the counter reaches 65535 it is reset to 0
        // and 0 is returned, so values run 1, 2, ..., 65534, 0, 1, and 65535 is never returned.
        Long sn = stringRedisTemplateExt.opsForValue().increment(tableNamePrefix + did);
        if (sn >= 0xFFFF) {
            sn = 0L;
            stringRedisTemplateExt.opsForValue().set(tableNamePrefix + did, sn + "");
        }
        return sn + "";
    }

    /**
     * 获取终端使用的序列号（32768~65535）
     *
     * @param did
     * @param tableNamePrefix
     * @return
     */
    public String getSerialNoXny(String did, String tableNamePrefix) {
        // A fresh key increments to 1, which is below 0x8000, so it is reset to 32768. Values then
        // climb to 65535, and the next increment (65536) resets to 32768. Returned values always
        // stay in 32768..65535.
        Long sn = stringRedisTemplateExt.opsForValue().increment(tableNamePrefix + did);
        if (sn > 0xFFFF || sn < 0x8000) {
            sn = 0x8000L;
            stringRedisTemplateExt.opsForValue().set(tableNamePrefix + did, sn + "");
        }
        return sn + "";
    }


    /**
     * 平台登入登出
     *
     * @param cmdEnvironment
     * @param type
     * @param ip
     * @param host
     * @param uname
     * @param pwd
     * @param accessCode
     * @return
     */
    @Override
    public String platformControl(CmdEnvironment cmdEnvironment, String type, String ip, String host, String uname, String pwd, String accessCode) {
        // Sends one PLATFORM command to the environment topic, with id, serial and Kafka key all
        // fixed at 1; nothing is persisted.
        String res = "发送成功";
        if ((null == cmdEnvironment) || ip == null || host == null) {
            return "参数有误";
        }
        String marked = "PLATFORM";
        StringBuffer result = new StringBuffer("TIME:").append(DateTime.now().toString(DatePattern.PURE_DATETIME_FORMAT));
        StringBuffer value = new StringBuffer();
        value.append(ip).append(",")
                .append(host).append(",")
                .append(uname == null ? "" : uname).append(",")
                .append(pwd == null ? "" : pwd).append(",")
                .append(accessCode == null ? "" : accessCode);
        result.append(",").append("TYPE:").append(type).append(",").append("VALUE:").append(Base64.getEncoder().encodeToString(value.toString().getBytes()));
        String cmd = conCmdStr(marked, "1", result.toString(), "1");
        kafkaSendCommon(cmdEnvironment.getName(), "1", cmd);
        // 命令中含有账号密码，日志只记录类型
        logger.info("平台登入登出命令:{}", type);
        return res;
    }

    /**
     * Description: 国标农机终端绑定请求
     *
     * @param cmdEnvironment
     * @param did
     * @param user
     * @param evn
     * @param F101
     * @param F102
     * @param F103
     * @return java.lang.String
     */
    @Override
    public String farmGbTerminalBind(CmdEnvironment cmdEnvironment, String did, String user, String evn, String F101, String F102, String F103) {
        // cmdEnvironment is not null-checked here. Kafka is sent before the farm_command row is
        // written with the fixed expiry argument 4320, and the content column stays empty.
        String time = DateTime.now().toString(DatePattern.PURE_DATETIME_FORMAT);
        String content = StrUtil.format("TIME:{},F101:{},F102:{},F103:{}", time, F101, F102, F103);
        // Uses the farm serial counter (0..65534), whatever the environment.
        String serialNo = getSerialNo(did, "farm:serial:");
        String msg = conCmdStr("CONTROL", did, content, serialNo);

        kafkaSendCommon(cmdEnvironment.getName(), did, msg);
        saveCommonFarm("farm_command", "1", msg, did, user, evn, serialNo, 4320, "");

        logger.info("终端控制命令:{},{}", did, msg);
        return "发送成功";
    }

    /**
     * Description: 国标农机终端 发送锁车命令
     *
     * @param cmdEnvironment
     * @param did
     * @param user
     * @param evn
     * @param lockType
     * @param F107
     * @param F108
     * @return java.lang.String
     */
    @Override
    public String farmGbTerminalLock(CmdEnvironment cmdEnvironment, String did, String user, String evn, String lockType, String F107,
                                     int F108) {
        // result carries the field codes F106 to F108 for the device; content holds the same
        // values under readable labels for the stored row.
        String time = DateTime.now().toString(DatePattern.PURE_DATETIME_FORMAT);
        String result = StrUtil.format("TIME:{},F106:{},F107:{},F108:{}", time, lockType, F107, F108);
        String content = StrUtil.format("TIME:{},锁车类型:{},转速:{},扭矩百分比:{}", time, lockType, F107, F108);
        String serialNo = getSerialNo(did, "farm:serial:");
        String msg = conCmdStr("CONTROL", did, result, serialNo);
        kafkaSendCommon(cmdEnvironment.getName(), did, msg);
        saveCommonFarm("farm_command", "1", msg, did, user, evn, serialNo, 4320, content);
        logger.info("终端控制命令:{},{}", did, msg);
        return "发送成功";
    }

    /**
     * Description: 通用终端控制指令
     *
     * @param cmdEnvironment
     * @param did
     * @param user
     * @param evn
     * @param B026
     * @return java.lang.String
     */
    @Override
    public String commonTerminalControll(CmdEnvironment cmdEnvironment, String did, String user, String evn, String B026) {
        // Uses the 32768..65535 counter and the plain command table, but the farm-style row key
        // and columns from saveCommonFarm.
        String time = DateTime.now().toString(DatePattern.PURE_DATETIME_FORMAT);
        String result = StrUtil.format("TIME:{},B026:{}", time, B026);
        String content = StrUtil.format("TIME:{},通用终端控制指令:{}", time, B026);
        String serialNo = getSerialNoXny(did, "ne:serial:");
        String msg = conCmdStr("CONTROL", did, result, serialNo);
        kafkaSendCommon(cmdEnvironment.getName(), did, msg);
        saveCommonFarm(Contants.CMD_TABLE_NAME, "1", msg, did, user, evn, serialNo, 4320, content);
        logger.info("终端控制命令发送成功:{},{}", did, msg);
        return "发送成功";
    }

    /**
     * Description: 拍照
     *
     * @param cmdEnvironment
     * @param did
     * @param S178
     * @param S179
     * @return uml.tech.bigdata.springcloudservicecommand.pojo.result.Result
     */
    @Override
    public Result photoGraph(CmdEnvironment cmdEnvironment, String did, String S178, String S179) {
        Result result = new Result();
        try {
            // Photo number is the current epoch second; the same number goes into the database log
            // and into field 181 of the command.
            long photoGraphNo = DateUtil.date().getTime() / 1000;
            // The serial is random in 0..65534 (nextInt excludes 65535) rather than taken from a
            // Redis counter, and the message is built inline in the conCmdStr layout.
            int serialNo = random.nextInt(65535);
            String content = StrUtil.format("SUBMIT${}${}${}$TIME:{},178:{},179:{},181:{}", serialNo, did, "SETARG", DateUtil.date().toString("yyyyMMddHHmmss"), S178, S179, photoGraphNo);
            // The database log is written before the Kafka send. A failure in either step, or in
            // concatViewContent, gives status 1 and 发送失败.
            bigdataMapper.savePhotoGraphLog(did, concatViewContent(S178, S179), cmdEnvironment.getName(), photoGraphNo);
            kafkaSendCommon(cmdEnvironment.getName(), did, content);
            result.setStatus(0);
            result.setMessage("发送成功");
        } catch (Exception e) {
            logger.info("拍照指令下发失败:{}", e.getMessage());
            e.printStackTrace();
            result.setStatus(1);
            result.setMessage("发送失败");
        }
        return result;
    }

    /**
     * Description: 农机解锁
     *
     * @param didList
     * @param f002
     * @param operUser
     * @param operEnvironment
     * @return uml.tech.bigdata.springcloudservicecommand.pojo.result.Result
     */
    @Override
    public Result yxUnLock(List<String> didList, String f002, String operUser, String operEnvironment) {
        Result result = new Result();
        String marked = "CONTROL";

        for (String did : didList) {
            String time = DateTime.now().toString(DatePattern.PURE_DATETIME_FORMAT);
            StringBuffer content = new StringBuffer("TIME:").append(time);
            content.append(",").append("解锁").append(":").append(0);


            // Always the farm_ table and the farm serial counter: this method takes no
            // environment, builds TIME:<time>,解锁:0 per device and makes no Kafka call.
            String tablename = "farm_" + Contants.CMD_TABLE_NAME;

            String serialNo = getSerialNo(did, "farm:serial:");
            String msg = conCmdStr(marked, did, content.toString(), serialNo);

            //保存解锁命令记录
            bigdataMapper.saveUnlockCommand(did, msg, operUser, operEnvironment);

            saveHbaseFarm(tablename, "1", msg, did, operUser, operEnvironment, serialNo, content.toString());

            // The message is set on each pass, so an empty list returns a Result with no message;
            // status is not set here.
            result.setMessage("发送成功");
        }
        return result;
    }

    /**
     * Description: 拼接拍照描述（摄像头位置及延迟执行时间）
     *
     * @param s178
     * @param s179
     * @return java.lang.String
     */
    public String concatViewContent(String s178, String s179) {
        StringBuffer sb = new StringBuffer();
        // Camera codes 0, 1 and 2 map to front, rear and other; any other code falls back to
        // front, and a null s178 throws NullPointerException from the switch. Example: 1 and 5
        // give 后置摄像头5分钟后执行.
        switch (s178) {
            case "0":
                sb.append("前置摄像头");
                break;
            case "1":
                sb.append("后置摄像头");
                break;
            case "2":
                sb.append("其它摄像头");
                break;
            default:
                sb.append("前置摄像头");
                break;
        }
        sb.append(s179).append("分钟后执行");
        return sb.toString();
    }

    /**
     * Description: 将设备号 did转为vin
     *
     * @param cmdEnvironment
     * @param did
     * @param hbcaGroupId
     * @return java.lang.String
     */
    public String didToVin(CmdEnvironment cmdEnvironment, String did, String hbcaGroupId) {
        // Mapping applies only to the exact DS_REQUEST environment and only when a group id is
        // configured; in every other case did is returned unchanged.
        if ("DS_REQUEST".equals(cmdEnvironment.getName()) && StrUtil.isNotEmpty(hbcaGroupId)) {
            // device:info is a Redis hash from did to a JSON object; a missing field gives null
            // and skips the mapping.
            String deviceInfo = redisHashOperations.get("device:info", did);
            if (ObjectUtil.isNotNull(deviceInfo)) {
                Map<String, String> deviceMap = null;
                try {
                    //JSON字符串转成 Map<K,V>
                    deviceMap = objectMapper.readValue(deviceInfo, new TypeReference<Map<String, String>>() {

                    });
                } catch (JsonProcessingException e) {
                    // Malformed JSON is printed and treated as no mapping, so the original did is
                    // kept.
                    e.printStackTrace();
                }
                if (deviceMap != null) {
                    String groupPath = deviceMap.getOrDefault("groupPath", "");
                    String vin = deviceMap.getOrDefault("vin", "");
                    // groupPath is matched by substring, so the configured id also matches any
                    // path that contains it inside a longer segment. An empty vin or groupPath
                    // keeps the did.
                    if (StrUtil.isNotEmpty(groupPath) && StrUtil.isNotEmpty(vin ) && groupPath.contains(hbcaGroupId)) {
                        did = vin;
                    }
                }
            }
        }
        return did;
    }

}
