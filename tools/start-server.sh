#!/usr/bin/env bash
# Starts stubs/server for the tests (leaves it running): a certificate and trust store for the code's fixed
# https names, a hosts file for the test JVM (-Djdk.net.hosts.file), then the server in the background.
# usage: tools/start-server.sh [dir]   (default target/server; the log is dir/server.log)
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
dir=${1:-$root/target/server}
mkdir -p "$dir" && dir=$(cd "$dir" && pwd)
# a loopback address of its own per directory, so that servers of several work trees can all use port 443
n=$(printf %s "$dir" | cksum | cut -d' ' -f1)
addr=127.$((n % 200 + 20)).$((n / 200 % 250 + 1)).$((n / 50000 % 250 + 1))
port=8090
names="url.tourism-host.example test-app-api-zycz.tourism-host.example app-h5.zysc.tourism-host.example app-api.example
       api-a.example api-b.example app-h5.example h5.app.example h5.example app.tourism.example"
boot="/rq/zycz.app.api/pro"

if [ ! -f "$dir/server.p12" ]; then
  rm -f "$dir/truststore.p12" "$dir/server.pem"
  san=$(for h in $names localhost; do printf 'dns:%s,' "$h"; done)ip:$addr
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=url.tourism-host.example" \
    -ext "SAN=$san" -keystore "$dir/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit 2>/dev/null
  keytool -exportcert -rfc -alias server -keystore "$dir/server.p12" -storepass changeit -file "$dir/server.pem" 2>/dev/null
  keytool -importcert -noprompt -alias server -file "$dir/server.pem" -keystore "$dir/truststore.p12" \
    -storetype PKCS12 -storepass changeit 2>/dev/null
fi
{ echo "127.0.0.1 localhost"; for h in $names; do echo "$addr $h"; done; } > "$dir/hosts"

up() { curl -sf -o /dev/null --max-time 2 --cacert "$dir/server.pem" --resolve "url.tourism-host.example:443:$addr" \
         "https://url.tourism-host.example$boot"; }
sum=$(cat "$root/stubs/server/Server.java" "$root/stubs/server/data.json" | cksum)
if [ -f "$dir/server.pid" ] && kill -0 "$(cat "$dir/server.pid")" 2>/dev/null; then
  if up && [ "$(cat "$dir/server.sum" 2>/dev/null)" = "$sum" ]; then
    echo "server already running at $addr (pid $(cat "$dir/server.pid"))"; exit 0
  fi
  kill "$(cat "$dir/server.pid")"   # started here from older sources: restart it
fi
# a server left from an earlier key store exits by itself once that key store is gone: wait for the port
for _ in $(seq 20); do curl -s -o /dev/null --max-time 1 "http://$addr:$port$boot" || break; sleep 0.5; done

setsid java "$root/stubs/server/Server.java" --addr "$addr" --port "$port" --https 443 --keystore "$dir/server.p12" \
  --data "$root/stubs/server/data.json" </dev/null >"$dir/server.log" 2>&1 &
echo $! > "$dir/server.pid"
echo "$sum" > "$dir/server.sum"
for _ in $(seq 120); do
  if up; then echo "server running at $addr: http :$port, https :443 (log $dir/server.log)"; exit 0; fi
  kill -0 "$(cat "$dir/server.pid")" 2>/dev/null || break
  sleep 0.5
done
echo "server did not start; see $dir/server.log" >&2; cat "$dir/server.log" >&2; exit 1
