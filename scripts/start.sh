#!/usr/bin/env bash
# Starts the backend's replacement (stubs/server) and then the app from its launcher activity in
# Robolectric on the phone stand-in (stubs/phone), pointed at that server.
# Usage: bash scripts/start.sh [steps-file [maven options]]   (screens: target/phone/NN.png)
set -euo pipefail
cd "$(dirname "$0")/.."
steps=${1:-}
shift || true
[ -n "$steps" ] && steps=$(cd "$(dirname "$steps")" && pwd)/$(basename "$steps")
source scripts/server.sh
server_start
mvn -B -q test -Dtest=Phone -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="$steps" \
  -Dmeltefen.api.url="$API_URL" -Dmeltefen.socket.url="$SOCKET_URL" -DtrimStackTrace=false "$@" | grep -E '^phone:|Exception|Error|FAIL' || true
