#!/usr/bin/env python3
"""Stand-in for the app's records server, which can't be had: a small HTTP server on this machine.

It takes the request {"req":{"dataID":..}} from any query or form field of a GET or a POST, and
answers {"res":{"status":..,"msg":..,"database":[records]}} with the records that records.json
keeps for that dataID: status "1", or status "0", a msg and no records for an unknown dataID.
Usage: python3 stubs/records_server.py [port]   (default 8765, as in the app's string app_name1)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "records.json")


def data_id(form):
    for values in parse_qs(form).values():
        for value in values:
            try:
                return str(json.loads(value)["req"]["dataID"])
            except (ValueError, KeyError, TypeError):
                pass
    return None


def reply(form):
    with open(DATA, encoding="utf-8") as f:
        records = json.load(f)["records"]
    wanted = data_id(form)
    if wanted in records:
        res = {"status": "1", "msg": "%d records" % len(records[wanted]), "database": records[wanted]}
    else:
        res = {"status": "0", "msg": "No records for dataID %s" % wanted, "database": []}
    return json.dumps({"res": res}, ensure_ascii=False).encode("utf-8")


class Handler(BaseHTTPRequestHandler):
    def answer(self, form):
        body = reply(form)
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        self.answer(urlsplit(self.path).query)

    def do_POST(self):
        length = int(self.headers.get("Content-Length", 0))
        self.answer(self.rfile.read(length).decode("utf-8"))


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
