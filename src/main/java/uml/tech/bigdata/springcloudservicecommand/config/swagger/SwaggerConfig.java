/*
 * Sets up Swagger 2 and Knife4j documentation for the handlers in the controller package, taking
 * title, description and version from the spring.application properties. When the Docket bean is
 * built, apiInfo asks the injected HostUtil for the host address and server port, forms the
 * doc.html address, logs it and stores it as the terms-of-service URL. HostUtil arrives through
 * the constructor, so it must exist as a bean before this configuration is created.
 */
package uml.tech.bigdata.springcloudservicecommand.config.swagger;

import cn.hutool.core.util.StrUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import com.github.xiaoymin.knife4j.spring.annotations.EnableKnife4j;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.builders.ApiInfoBuilder;
import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.service.ApiInfo;
import springfox.documentation.service.Contact;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

import uml.tech.bigdata.springcloudservicecommand.util.HostUtil;

/**
 * Swagger2配置
 */
@Configuration
@EnableSwagger2
@EnableKnife4j
public class SwaggerConfig {
    Log log = LogFactory.get();

    @Value("${spring.application.name}")
    private String springApplicationName;
    @Value("${spring.application.version}")
    private String springApplicationVersion;
    @Value("${spring.application.description}")
    private String springApplicationDescription;

    private HostUtil hostUtil;

    /**
     * Constructor injection means apiInfo can rely on hostUtil being set before the Docket bean
     * method runs.
     */
    public SwaggerConfig(HostUtil hostUtil) {
        this.hostUtil = hostUtil;
    }

    @Bean
    public Docket createRestApi() {
        // Only handlers under the controller package are documented, though every path within them
        // is accepted, so the test endpoints are listed as well.
        return new Docket(DocumentationType.SWAGGER_2)
                .apiInfo(apiInfo())
                .select()
                .apis(RequestHandlerSelectors.basePackage("uml.tech.bigdata.springcloudservicecommand.controller"))
                .paths(PathSelectors.any())
                .build();
    }

    private ApiInfo apiInfo() {
        String docName = "doc.html";
        String termsOfServiceUrl = StrUtil.format("http://{}:{}/{}", hostUtil.getHost().getHostAddress(), hostUtil.getServerPort(), docName);
        log.info(StrUtil.format("Doc：    {}", termsOfServiceUrl));
        // Formatting with a lone placeholder yields the application name unchanged as the title.
        return new ApiInfoBuilder()
                .title(StrUtil.format("{}", springApplicationName))
                .description(springApplicationDescription)
                .termsOfServiceUrl(termsOfServiceUrl)
                .contact(new Contact("Example Team", "https://docs.example", "contact@team.example"))
                .version(springApplicationVersion)
                .build();
    }

}
