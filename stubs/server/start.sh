#!/usr/bin/env bash
# Starts the stand-in server (server.js) in the background on https://localhost:${PORT:-6984}:
# installs its npm packages if missing, makes a self-signed certificate for localhost and a Java
# trust store holding it (certs/truststore.jks, password "changeit") if missing, writes the pid to
# server.pid and the output to server.log, and waits until the server answers.
# Stop it with: kill "$(cat stubs/server/server.pid)"
set -euo pipefail
cd "$(dirname "$0")"
PORT="${PORT:-6984}"
export PORT

if [ ! -d node_modules ]; then
  npm ci --no-audit --no-fund
fi

mkdir -p certs
if [ ! -f certs/key.pem ] || [ ! -f certs/cert.pem ]; then
  openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj "/CN=localhost" \
    -addext "subjectAltName=DNS:localhost,IP:127.0.0.1" \
    -keyout certs/key.pem -out certs/cert.pem 2>/dev/null
  rm -f certs/truststore.jks
fi
if [ ! -f certs/truststore.jks ]; then
  keytool -importcert -noprompt -alias hivemanager-stand-in -file certs/cert.pem \
    -keystore certs/truststore.jks -storetype JKS -storepass changeit >/dev/null 2>&1
fi

if [ -f server.pid ] && kill -0 "$(cat server.pid)" 2>/dev/null; then
  echo "stand-in server already running (pid $(cat server.pid))"
  exit 0
fi

nohup node server.js certs/key.pem certs/cert.pem >server.log 2>&1 &
echo $! >server.pid

for _ in $(seq 1 100); do
  if curl -fsS --cacert certs/cert.pem "https://localhost:$PORT/" >/dev/null 2>&1; then
    echo "stand-in server on https://localhost:$PORT (pid $(cat server.pid))"
    exit 0
  fi
  if ! kill -0 "$(cat server.pid)" 2>/dev/null; then
    cat server.log >&2
    echo "stand-in server failed to start" >&2
    exit 1
  fi
  sleep 0.2
done
echo "stand-in server did not answer in time" >&2
exit 1
