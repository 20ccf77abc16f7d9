#!/usr/bin/env bash
# Builds the app and runs its tests in Robolectric against the backend's replacement (stubs/server),
# which this script starts on free ports of this machine and stops afterwards.
set -euo pipefail
cd "$(dirname "$0")/.."
source scripts/server.sh
server_start
mvn -B --no-transfer-progress test -Dmeltefen.api.url="$API_URL" -Dmeltefen.socket.url="$SOCKET_URL" "$@"
