#!/usr/bin/env python3
"""Stand-in for the more-apps server at Global.Base_url, which can't be had here.

It takes the JSON that Utils POSTs (eventName getMoreApplicationList with acc_type and limit, or
getAppsByCat with cat_type and limit) and answers {"status": "Success", "data": [...]} with the
apps of moreapps.json of that type, at most limit of them. Any other eventName gets status
"Failure". Icons are served by this server itself, so no link leaves the loopback.

    python3 stubs/moreapps_server.py [PORT]

PORT 0 (the default) takes a free port; the port in use is printed on the first line.
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "moreapps.json"), encoding="utf-8") as f:
    APPS = json.load(f)
# The request field that names the type, for each event.
TYPE_FIELD = {"getMoreApplicationList": "acc_type", "getAppsByCat": "cat_type"}


class Handler(BaseHTTPRequestHandler):
    def answer(self, code, content_type, body):
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        request = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or "{}")
        field = TYPE_FIELD.get(request.get("eventName"))
        if field is None:
            reply = {"status": "Failure", "message": "unknown eventName"}
        else:
            base = "http://127.0.0.1:%d" % self.server.server_port
            apps = [a for a in APPS if a["type"] == str(request.get(field))]
            reply = {"status": "Success", "data": [
                {"app_name": a["name"], "app_desc": a["desc"], "img_link": base + "/icon.png",
                 "app_link": base + "/apps/" + a["id"]}
                for a in apps[:int(request.get("limit", 0))]]}
        self.answer(200, "application/json", json.dumps(reply).encode("utf-8"))

    def do_GET(self):
        if self.path == "/icon.png":
            with open(os.path.join(HERE, "icon.png"), "rb") as f:
                self.answer(200, "image/png", f.read())
        else:
            self.answer(404, "text/plain", b"not found")


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    print(server.server_port, flush=True)
    server.serve_forever()
