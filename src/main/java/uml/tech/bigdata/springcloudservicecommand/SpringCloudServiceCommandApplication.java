/*
 * Starts the Spring Boot application with Spring Boot's own Redis auto-configuration left out,
 * since the Redis cluster configuration supplies the template bean, and registers MyBatis mappers
 * from the mapper package.
 */
package uml.tech.bigdata.springcloudservicecommand;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;

/**
 * 启动
 */
@SpringBootApplication(exclude = RedisAutoConfiguration.class)
@MapperScan("uml.tech.bigdata.springcloudservicecommand.mapper")
public class SpringCloudServiceCommandApplication {
    public static void main(String[] args) {
        SpringApplication.run(SpringCloudServiceCommandApplication.class, args);
    }
}
