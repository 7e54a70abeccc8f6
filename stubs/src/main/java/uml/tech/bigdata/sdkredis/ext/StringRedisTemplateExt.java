package uml.tech.bigdata.sdkredis.ext;

import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * 替代实现（stubs/）：代替外部 SDK uml.tech.bigdata.sdkredis 的 StringRedisTemplateExt；
 * 本服务只用到 StringRedisTemplate 本身的操作（opsForValue、opsForHash）。
 */
public class StringRedisTemplateExt extends StringRedisTemplate {
}
