#!/bin/bash
# Makes, once, the key of the mail server stand-in (stubs/smtp/MailServer, SMTPS for localhost) and a trust store
# holding its certificate, which only the web app's JVM (jetty:run-forked, the tests) is given. Safe to run again.
set -e
cd "$(dirname "$0")"
PASS=changeit
if [ ! -f smtps-key.p12 ]; then
	keytool -genkeypair -alias localhost -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
		-ext SAN=dns:localhost,ip:127.0.0.1 -storetype PKCS12 -keystore smtps-key.p12 -storepass $PASS -keypass $PASS
	rm -f smtps-trust.p12
fi
if [ ! -f smtps-trust.p12 ]; then
	keytool -exportcert -alias localhost -keystore smtps-key.p12 -storepass $PASS -rfc -file smtps.crt
	keytool -importcert -noprompt -alias localhost -file smtps.crt -storetype PKCS12 -keystore smtps-trust.p12 -storepass $PASS
	rm -f smtps.crt
fi
echo "SMTPS key: conf/smtps-key.p12, trust store: conf/smtps-trust.p12"
