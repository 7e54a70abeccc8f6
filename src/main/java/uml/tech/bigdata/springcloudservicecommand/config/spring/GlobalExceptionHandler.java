/*
 * Turns any exception thrown from a controller into a logged Result body instead of an error page.
 */
package uml.tech.bigdata.springcloudservicecommand.config.spring;

import cn.hutool.core.exceptions.ExceptionUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

import uml.tech.bigdata.springcloudservicecommand.pojo.result.Result;

/**
 * 全局异常类
 */
@RestControllerAdvice
public class GlobalExceptionHandler {

    Log log = LogFactory.get();

    /**
     * The HTTP status stays 200 while the body's status field is set to 503, so clients must read
     * Result.status, not the HTTP code, to detect a failure.
     */
    @ExceptionHandler(Exception.class)
    @ResponseStatus(code = HttpStatus.OK)
    public Result handler(Exception e) {
        log.error(e);
        Result result = new Result();
        result.setStatus(HttpStatus.SERVICE_UNAVAILABLE.value());
        result.setMessage(ExceptionUtil.getMessage(e));
        return result;
    }

}
