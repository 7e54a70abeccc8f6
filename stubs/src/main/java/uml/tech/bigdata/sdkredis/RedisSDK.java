package uml.tech.bigdata.sdkredis;

import java.util.Arrays;

import org.springframework.data.redis.connection.RedisClusterConfiguration;
import org.springframework.data.redis.connection.lettuce.LettuceConnectionFactory;

import uml.tech.bigdata.sdkredis.ext.StringRedisTemplateExt;

/**
 * 替代实现（stubs/）：代替外部 SDK uml.tech.bigdata.sdkredis 的 RedisSDK，仅含本服务调用的成员，
 * 经 spring-data-redis（Lettuce）连接真实的 Redis 集群。
 */
public class RedisSDK {

    /**
     * @param nodes 逗号分隔的 host:port 列表
     */
    public StringRedisTemplateExt cluster(String nodes) {
        LettuceConnectionFactory factory = new LettuceConnectionFactory(new RedisClusterConfiguration(Arrays.asList(nodes.split(","))));
        factory.afterPropertiesSet();
        StringRedisTemplateExt template = new StringRedisTemplateExt();
        template.setConnectionFactory(factory);
        template.afterPropertiesSet();
        return template;
    }
}
