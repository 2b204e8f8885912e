#!/usr/bin/env bash
# Installs (when missing), starts and fills the MariaDB that the server's DB jobs and tests use:
# TLS with a self-signed certificate, 127.0.0.1:3306, user dbuser with DBManager's password, and
# the database (default transpiler) holding src/main/resources/db/schema.sql. Safe to run again.
# Usage: bash scripts/setup-db.sh [database]
set -e
db=${1:-transpiler}
here=$(cd "$(dirname "$0")/.." && pwd)
if ! command -v mariadbd >/dev/null; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server openssl
fi
ssl=/etc/mysql/transpiler-ssl
if [ ! -f "$ssl/server-cert.pem" ]; then
	mkdir -p "$ssl"
	openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=localhost \
		-keyout "$ssl/server-key.pem" -out "$ssl/server-cert.pem" 2>/dev/null
	chown -R mysql:mysql "$ssl"
	printf '[mysqld]\nbind-address = 127.0.0.1\nport = 3306\nssl-cert = %s\nssl-key = %s\n' \
		"$ssl/server-cert.pem" "$ssl/server-key.pem" >/etc/mysql/mariadb.conf.d/90-transpiler.cnf
fi
if ! mariadb-admin ping --silent >/dev/null 2>&1; then
	mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
	setsid nohup mysqld_safe >/tmp/transpiler-mariadb.log 2>&1 </dev/null &
	for _ in $(seq 60); do mariadb-admin ping --silent >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb <<SQL
CREATE DATABASE IF NOT EXISTS \`$db\`;
CREATE USER IF NOT EXISTS 'dbuser'@'localhost' IDENTIFIED BY '<DB_PASSWORD>';
CREATE USER IF NOT EXISTS 'dbuser'@'127.0.0.1' IDENTIFIED BY '<DB_PASSWORD>';
GRANT ALL PRIVILEGES ON *.* TO 'dbuser'@'localhost';
GRANT ALL PRIVILEGES ON *.* TO 'dbuser'@'127.0.0.1';
SQL
mariadb "$db" <"$here/src/main/resources/db/schema.sql"
