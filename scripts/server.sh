# Sourced by test.sh and start.sh: builds and starts stubs/server in the background on free ports,
# sets API_URL and SOCKET_URL, and stops the server when the calling script exits.
free_port() { python3 -c 'import socket; s=socket.socket(); s.bind(("127.0.0.1",0)); print(s.getsockname()[1])'; }
server_start() {
  local rest socket log
  rest=$(free_port) socket=$(free_port) log=$(mktemp)
  bash stubs/server/run "$rest" "$socket" >"$log" 2>&1 &
  SERVER_PID=$!
  # stop the wrapper's child (java) first: the wrapper then ends by itself and removes its copy of the jar
  trap 'pkill -P $SERVER_PID 2>/dev/null; wait $SERVER_PID 2>/dev/null || true' EXIT
  for _ in $(seq 1 300); do
    grep -q 'server ready' "$log" && break
    kill -0 $SERVER_PID 2>/dev/null || { cat "$log"; echo "server did not start"; exit 1; }
    sleep 1
  done
  grep -q 'server ready' "$log" || { cat "$log"; echo "server did not start in time"; exit 1; }
  API_URL="http://127.0.0.1:$rest/api/" SOCKET_URL="http://127.0.0.1:$socket/"
  echo "backend replacement: $API_URL (socket.io $SOCKET_URL)"
}
