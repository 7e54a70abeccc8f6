/*
 * Exposes one KafkaProducerTool bean built from the producer bootstrap-servers property, which
 * Spring injects into the field before calling the bean method.
 */
package uml.tech.bigdata.springcloudservicecommand.config.kafka;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import sunyu.toolkit.kafka.producer.KafkaProducerTool;

/**
 * Kafka生产者配置
 */
@Configuration
public class KafkaProducerConfig {
    @Value("${spring.kafka.producer.bootstrap-servers}")
    String address;

    @Bean
    public KafkaProducerTool kafkaProducerTool() {
        return new KafkaProducerTool(address);
    }

}
