#!/bin/bash
# Makes the backend stand-in's self-signed certificate at build time (stubs/server/StubServer.kt):
# a key store for the server and a trust store that the test JVMs start with.
# Usage: stub-certificate.sh TARGET_DIR HOSTS_FILE
set -e
out=$1; hosts=$2
names=$(sed 's/#.*//' "$hosts" | awk '{for (i = 2; i <= NF; i++) printf "dns:%s,", $i}')
rm -f "$out/stub-server.p12" "$out/stub-server-truststore.p12" "$out/stub-server.cer"
mkdir -p "$out"
keytool -genkeypair -keystore "$out/stub-server.p12" -storetype PKCS12 -storepass stand-in -alias stand-in \
    -keyalg RSA -keysize 2048 -dname "CN=Backend stand-in" -validity 30 -ext "SAN=${names%,}" 2>/dev/null
keytool -exportcert -keystore "$out/stub-server.p12" -storepass stand-in -alias stand-in -file "$out/stub-server.cer" 2>/dev/null
keytool -importcert -noprompt -keystore "$out/stub-server-truststore.p12" -storetype PKCS12 -storepass stand-in \
    -alias stand-in -file "$out/stub-server.cer" 2>/dev/null
