/*
 * Creates the cluster-mode StringRedisTemplateExt bean from the spring.redis.cluster.nodes
 * property through a RedisSDK held by this configuration object, standing in for the Redis
 * auto-configuration excluded at startup.
 */
package uml.tech.bigdata.springcloudservicecommand.config.redis;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import uml.tech.bigdata.sdkredis.RedisSDK;
import uml.tech.bigdata.sdkredis.ext.StringRedisTemplateExt;

/**
 * Redis集群配置
 */
@Configuration
public class RedisClusterConfig {

    @Value("${spring.redis.cluster.nodes}")
    String clusterNodes;
    RedisSDK redisSDK = new RedisSDK();

    @Bean
    public StringRedisTemplateExt stringRedisTemplateExt() {
        return redisSDK.cluster(clusterNodes);
    }

}
