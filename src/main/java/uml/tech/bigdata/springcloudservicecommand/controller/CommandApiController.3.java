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
import uml.tech.bigdata.springcloudservicecommand.pojo.params.base.TerminalControlEnum;
import uml.tech.bigdata.springcloudservicecommand.service.CommandApi;

@RestController
@CrossOrigin
@Api(tags = "大数据指令接口")
public class CommandApiController {
    Log logger = LogFactory.get();
    @Autowired
    CommandApi commandApi;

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

        long start = System.currentTimeMillis();
        logger.warn("请求到达controller:{}, {}", dids, start);

        List<TerminalControlEnum> list = new ArrayList<TerminalControlEnum>();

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
            if (B020.equals(TerminalControlEnum.天窗控制_半开.getValue())) {
                list.add(TerminalControlEnum.天窗控制_半开);
            } else if (B020.equals(TerminalControlEnum.天窗控制_关闭.getValue())) {
                list.add(TerminalControlEnum.天窗控制_关闭);
            } else {
                list.add(TerminalControlEnum.天窗控制_全开);
            }
        }
        if (StringUtils.isNotEmpty(B019)) {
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
            if (B015.equals(TerminalControlEnum.后除霜加热指令_不加热.getValue())) {
                list.add(TerminalControlEnum.后除霜加热指令_不加热);
            } else if (B015.equals(TerminalControlEnum.后除霜加热指令_加热.getValue())) {
                list.add(TerminalControlEnum.后除霜加热指令_加热);
            }
        }
        if (StringUtils.isNotEmpty(B014)) {
            if (B014.equals(TerminalControlEnum.空调循环模式设置_内循环.getValue())) {
                list.add(TerminalControlEnum.空调循环模式设置_内循环);
            } else if (B014
                    .equals(TerminalControlEnum.空调循环模式设置_外循环.getValue())) {
                list.add(TerminalControlEnum.空调循环模式设置_外循环);
            }
        }
        if (StringUtils.isNotEmpty(B013)) {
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
            if (B010.equals(TerminalControlEnum.空调系统模式控制_制冷.getValue())) {
                list.add(TerminalControlEnum.空调系统模式控制_制冷);
            } else if (B010
                    .equals(TerminalControlEnum.空调系统模式控制_制热.getValue())) {
                list.add(TerminalControlEnum.空调系统模式控制_制热);
            }
        }
        if (StringUtils.isNotEmpty(B009)) {
            if (B009.equals(TerminalControlEnum.小电瓶远程充电控制_开启.getValue())) {
                list.add(TerminalControlEnum.小电瓶远程充电控制_开启);
            } else if (B009
                    .equals(TerminalControlEnum.小电瓶远程充电控制_关闭.getValue())) {
                list.add(TerminalControlEnum.小电瓶远程充电控制_关闭);
            }
        }
        if (StringUtils.isNotEmpty(B008)) {
            if (B008.equals(TerminalControlEnum.充电控制_关闭.getValue())) {
                list.add(TerminalControlEnum.充电控制_关闭);
            } else if (B008.equals(TerminalControlEnum.充电控制_开启.getValue())) {
                list.add(TerminalControlEnum.充电控制_开启);
            }
        }
        if (StringUtils.isNotEmpty(B007)) {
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

        if (StringUtils.isNotEmpty(B001)) {
            if (B001.equals(TerminalControlEnum.启动终端防盗状态.getValue())) {
                list.add(TerminalControlEnum.启动终端防盗状态);
            } else if (B001
                    .equals(TerminalControlEnum.关闭终端防盗状态.getValue())) {
                list.add(TerminalControlEnum.关闭终端防盗状态);
            }
        }
        if (StringUtils.isNotEmpty(B002)) {
            if (B002.equals(TerminalControlEnum.启动ACC输出.getValue())) {
                list.add(TerminalControlEnum.启动ACC输出);
            } else if (B002.equals(TerminalControlEnum.关闭ACC输出.getValue())) {
                list.add(TerminalControlEnum.关闭ACC输出);
            }
        }
        if (StringUtils.isNotEmpty(B003)) {
            if (B003.equals(TerminalControlEnum.锁车.getValue())) {
                list.add(TerminalControlEnum.锁车);
            } else if (B003.equals(TerminalControlEnum.解锁.getValue())) {
                list.add(TerminalControlEnum.解锁);
            }
        }
        if (StringUtils.isNotEmpty(B004)) {
            list.add(TerminalControlEnum.终端巡检指令);
        }
        if (StringUtils.isNotEmpty(B005)) {
            list.add(TerminalControlEnum.远程寻车指令);
        }
        if (StringUtils.isNotEmpty(F001)) {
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
            list.add(TerminalControlEnum.解锁_Farm);
        }
        if (StringUtils.isNotEmpty(F003)) {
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

        if (list.size() < 1 && (StringUtils.isEmpty(KEY) || StringUtils.isEmpty(VALUE))) {
            return "参数不能为空";
        }

        if (expire == null) {
            expire = 120;
        }

        logger.info("参数设置:" + dids + ":" + JSONObject.toJSONString(list));
        logger.warn("调用接口:{},{}", dids, System.currentTimeMillis());

        String result = "";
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

        logger.warn("调用结束:{},{}", dids, (System.currentTimeMillis() - start));

        return result;
    }

}
