#!/usr/bin/env python3
# Stand-in for the USGS event query server: answers GET /fdsnws/event/1/query?... with the quakes of
# quakes.json that have mag >= minmagnitude, newest first, at most limit (absent: all).
# Usage: python3 stubs/usgs_server.py PORT
import json, os, sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "quakes.json")) as f:
    QUAKES = json.load(f)["features"]


class Query(BaseHTTPRequestHandler):
    def do_GET(self):
        query = parse_qs(urlparse(self.path).query)
        magnitude = float(query.get("minmagnitude", ["0"])[0])
        limit = int(query["limit"][0]) if "limit" in query else None
        features = [q for q in QUAKES if q["properties"]["mag"] >= magnitude]
        features.sort(key=lambda q: q["properties"]["time"], reverse=True)
        body = json.dumps({"type": "FeatureCollection", "features": features[:limit]}).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.end_headers()
        self.wfile.write(body)


HTTPServer(("127.0.0.1", int(sys.argv[1])), Query).serve_forever()
