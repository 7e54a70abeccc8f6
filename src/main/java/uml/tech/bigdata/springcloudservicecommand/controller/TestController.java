/*
 * Offers three POST endpoints under /test, open to cross-origin calls, that exercise body binding,
 * parameter binding and the global exception handler.
 */
package uml.tech.bigdata.springcloudservicecommand.controller;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import uml.tech.bigdata.springcloudservicecommand.pojo.params.TokenParam;
import uml.tech.bigdata.springcloudservicecommand.pojo.result.Result;

/**
 * 测试
 */
@RestController
@RequestMapping("/test")
@CrossOrigin
@Api(tags = "测试接口")
public class TestController {

    @PostMapping("/post")
    @ApiOperation(value = "post测试", notes = "测试接口")
    public Result post(@RequestBody TokenParam body) {
        // Returns a new Result with nothing set, whatever the bound body contains.
        Result result = new Result();
        return result;
    }

    /**
     * Mapped to POST despite its name; if id is missing, Spring throws before the method runs and
     * the global handler answers with a 503 Result.
     */
    @PostMapping("/get")
    @ApiOperation(value = "get测试", notes = "测试接口")
    public Result get(@RequestParam(required = true) String id) {
        Result result = new Result();
        result.setData(id);
        return result;
    }

    @PostMapping("/error")
    @ApiOperation(value = "错误测试", notes = "测试方法异常")
    public Result error() {
        // Integer division by zero throws ArithmeticException, so the return is never reached and
        // the caller receives the global handler's 503 Result.
        int i = 1 / 0;
        return new Result();
    }

}
