#!/usr/bin/env python3
# Stand-in for the app's content server (channels, areas, ads, weather and their images).
# It answers from stubs/data.json by the query, on loopback: python3 stubs/server.py [port]
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, 'data.json'), encoding='utf-8') as f:
    DATA = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        app = DATA.get(q.get('cid'), {})
        path = url.path.strip('/')
        body = None
        if path == 'channel':
            area = q.get('area', '')
            body = {'list': [n for n in app.get('channel', [])
                             if n['parent'] == q.get('chid') and area in ('', n.get('area'))]}
        elif path == 'area':
            body = app.get('area')
        elif path == 'ad':
            body = {'list': app.get('ad', {}).get(q.get('chid', ''), [])}
        elif path == 'weather':
            body = app.get('weather')
        elif path.startswith('img/') and os.path.isfile(os.path.join(HERE, path)):
            with open(os.path.join(HERE, path), 'rb') as f:
                return self.send(f.read(), 'image/png')
        if body is None:
            return self.send_error(404)
        self.send(json.dumps(body, ensure_ascii=False).encode('utf-8'), 'application/json; charset=utf-8')

    def send(self, data, kind):
        self.send_response(200)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8158
    ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()
