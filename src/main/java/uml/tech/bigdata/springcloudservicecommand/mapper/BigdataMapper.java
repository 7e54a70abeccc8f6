/*
 * Runs MyBatis SQL against the data source named bigdata. It reads device ids by platform, finds
 * the highest photo-log id for a device, inserts photo-log rows and writes unlock records.
 */
package uml.tech.bigdata.springcloudservicecommand.mapper;

import com.baomidou.dynamic.datasource.annotation.DS;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.springframework.stereotype.Component;

/**
 * 大数据库Mapper
 */
@Component
@DS("bigdata")
public interface BigdataMapper {

    /**
     * Returns an empty list when no row has the platform; duplicate dids are kept because there is
     * no DISTINCT.
     */
    @Select("select did from farm_business_info where platform = #{platform}")
    List<String> selectDidByPlatform(@Param("platform") int platform);

    /**
     * 指定did对应的拍照日志最大记录id
     *
     * @param did 设备号
     * @return 最大记录id，无记录时为1
     */
    @Select({"<script>",
            "select IFNULL(max(id) ,1) from farm_command_photo_log where did = #{did}",
            "</script>"})
    long selectMaxNo(String did);

    /**
     * photoGraphNo is written to the commandNo column, updateTime comes from the database clock
     * through NOW(), and status is always 1.
     */
    @Insert({"<script>",
            "insert into farm_command_photo_log(did,content,commandNo,queue, updateTime, status) ",
            "values(#{did}, #{content}, #{photoGraphNo}, #{queue}, NOW(), 1)",
            "</script>"})
    void savePhotoGraphLog(@Param("did") String did, @Param("content") String content, @Param("queue") String queue, @Param("photoGraphNo") long photoGraphNo);

    /**
     * REPLACE deletes any existing row that clashes on a primary or unique key and then inserts
     * the new one, so repeating a key overwrites that row instead of failing.
     */
    @Insert({"<script>",
            "replace into farm_unlock_log(did, content, user, environment) values(#{did}, #{content}, #{operUser}, #{operEnvironment})",
            "</script>"})
    void saveUnlockCommand(@Param("did") String did, @Param("content") String content, @Param("operUser") String operUser, @Param("operEnvironment") String operEnvironment);

}
