/*
 * Starts the Spring Boot application, whose auto-configuration and component scanning begin at
 * this package.
 */
package com.lanlalor.transpilerserver;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class TranspilerServerApplication {

	public static void main(String[] args) {
		SpringApplication.run(TranspilerServerApplication.class, args);
	}

}
