package sunyu.toolkit.kafka.producer;

import java.util.Properties;

import org.apache.kafka.clients.producer.Callback;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerConfig;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.StringSerializer;

/**
 * 替代实现（stubs/）：代替外部库 sunyu.toolkit 的 KafkaProducerTool，仅含本服务调用的成员，
 * 经 kafka-clients 发送到真实的 Kafka。
 */
public class KafkaProducerTool {

    private final KafkaProducer<String, String> producer;

    public KafkaProducerTool(String bootstrapServers) {
        Properties props = new Properties();
        props.put(ProducerConfig.BOOTSTRAP_SERVERS_CONFIG, bootstrapServers);
        props.put(ProducerConfig.KEY_SERIALIZER_CLASS_CONFIG, StringSerializer.class.getName());
        props.put(ProducerConfig.VALUE_SERIALIZER_CLASS_CONFIG, StringSerializer.class.getName());
        producer = new KafkaProducer<>(props);
    }

    public void send(String topic, String key, String value, Callback callback) {
        producer.send(new ProducerRecord<>(topic, key, value), callback);
    }
}
