#!/bin/bash
# Installs and starts MariaDB if needed, then creates the database and user of the "hsv" pool
# (taken from conf/dbpool.properties). Run as root. Safe to run again.
set -e
cd "$(dirname "$0")"

prop() { sed -n "s/^hsv\.$1=//p" dbpool.properties | tr -d '\r'; }
DB_URL=$(prop url)
DB_NAME=${DB_URL##*/}
DB_NAME=${DB_NAME%%\?*}
DB_USER=$(prop user)
DB_PASS=$(prop password)

if ! command -v mariadb >/dev/null || ! command -v mysqld >/dev/null; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi

if ! mariadb-admin ping >/dev/null 2>&1; then
	mkdir -p /run/mysqld
	chown mysql:mysql /run/mysqld
	if [ ! -d /var/lib/mysql/mysql ]; then
		mariadb-install-db --user=mysql --datadir=/var/lib/mysql >/dev/null
	fi
	start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd -- --user=mysql
	for i in $(seq 1 60); do
		mariadb-admin ping >/dev/null 2>&1 && break
		sleep 1
	done
	mariadb-admin ping
fi

mariadb <<SQL
CREATE DATABASE IF NOT EXISTS \`$DB_NAME\` CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
CREATE USER IF NOT EXISTS '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASS';
CREATE USER IF NOT EXISTS '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$DB_PASS';
GRANT ALL PRIVILEGES ON \`$DB_NAME\`.* TO '$DB_USER'@'localhost';
GRANT ALL PRIVILEGES ON \`$DB_NAME\`.* TO '$DB_USER'@'127.0.0.1';
FLUSH PRIVILEGES;
SQL
# tables the program reads beside the schema cli/tableCreate makes (src/main/resources/sql)
for f in ../src/main/resources/sql/*.sql; do
	[ -f "$f" ] && mariadb "$DB_NAME" < "$f"
done
echo "MariaDB ready: database $DB_NAME, user $DB_USER"
