/*
 * Turns any exception escaping a controller into an HTTP 500 whose body is a single "message"
 * entry holding the exception's message, which can be null.
 */
package com.lanlalor.transpilerserver.restcontroller;

import java.util.Collections;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;

@ControllerAdvice
public class GlobalExceptionHandler {

	@ExceptionHandler(Exception.class)
	public ResponseEntity<Object> handleInvalidInputException(Exception ex) {
		return new ResponseEntity<>(Collections.singletonMap("message", ex.getMessage()),HttpStatus.INTERNAL_SERVER_ERROR);
	}
}
